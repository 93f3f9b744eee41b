package com.moloco.sdk.internal

import android.util.Log

/** The SDK's logger: a thin wrapper over android.util.Log. */
object MolocoLogger {
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun info(tag: String, msg: String) {
        Log.i(tag, msg)
    }

    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun error(tag: String, msg: String, t: Throwable? = null) {
        Log.e(tag, msg, t)
    }

    /** Logs only in debuggable builds of the SDK. */
    fun debugBuildLog(tag: String, msg: String) {
        if (Log.isLoggable(tag, Log.VERBOSE)) Log.v(tag, msg)
    }
}
