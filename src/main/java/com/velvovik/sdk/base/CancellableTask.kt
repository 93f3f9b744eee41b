package com.velvovik.sdk.base

import com.velvovik.internal.threads.TaskHandler

/** A delayed task that remembers the handler it waits on, so it can be taken off it. */
interface CancellableTask : Runnable {
    fun setTimeoutHandler(handler: TaskHandler)

    fun isTimeoutScheduled(): Boolean

    fun cancelTimeout()

    fun cancel() = cancelTimeout()
}
