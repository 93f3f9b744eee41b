package com.moloco.sdk.internal

import android.util.Log

/** The SDK's logger: a thin wrapper over android.util.Log. */
object MolocoLogger {
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
