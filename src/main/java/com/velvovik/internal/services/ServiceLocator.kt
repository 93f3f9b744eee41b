package com.velvovik.internal.services

import android.util.Log
import com.velvovik.mediation.AdMediationBase
import util.NetworkState

/** The SDK's shared services and state. */
object ServiceLocator : AdMediationBase {

    override val logTag = "CAS.AI"

    /** Messages below this level are not written. */
    @JvmStatic
    var logLevel = Log.INFO

    @JvmStatic
    var debugMode = false

    @JvmStatic
    fun isDebugMode() = debugMode

    @JvmField
    val logger = this

    @JvmField
    val main = this

    @JvmField
    val activityTracker = ActivityTracker()

    @JvmField
    val contextService = activityTracker

    @JvmField
    val contextProvider = activityTracker

    @JvmField
    val contextHolder = activityTracker

    @JvmField
    val app = activityTracker

    @JvmField
    val device = DeviceInfo()

    @JvmField
    val deviceInfo = device

    /** Created on first use from the application set by then. */
    @JvmStatic
    val network by lazy { NetworkState(activityTracker.application) }

    @JvmStatic
    fun writeLog(level: Int, base: AdMediationBase, msg: String) {
        if (level >= logLevel) Log.println(level, logTag, "[${base.logTag}] $msg")
    }

    fun logException(tag: String, e: Throwable) {
        Log.e(logTag, "[$tag] ${Log.getStackTraceString(e)}")
    }

    fun onThreadException(thread: String, e: Throwable) = logException(thread, e)
}
