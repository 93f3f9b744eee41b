package com.velvovik.sdk.base

/** Runs action after delay ms on the main thread unless cancelled first. */
class TimeoutTask(delay: Int, private val action: Runnable) : Runnable {
    init {
        SdkBase.postDelayed(delay, this)
    }

    override fun run() = action.run()

    fun cancel() {
        SdkBase.handler.removeCallbacks(this)
    }
}
