package com.velvovik.internal.services

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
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

    @Volatile
    private var networkState: NetworkState? = null

    /** Watches the network through the application; made again once an application is known. */
    @JvmStatic
    val network: NetworkState
        get() {
            val application = activityTracker.application
            networkState?.let { if (application == null || it.ownerRef.get() != null) return it }
            return synchronized(this) {
                networkState?.takeIf { it.ownerRef.get() != null }
                    ?: NetworkState(application).also { networkState = it }
            }
        }


    @JvmField
    val imageLoader = ImageLoader()

    @JvmField
    val publisherInfo = PublisherInfo()

    @JvmField
    val consentState = ConsentState()

    /** The user's privacy state: the same object as consentState. */
    @JvmField
    val privacy = consentState

    @JvmField
    val consentManager = com.velvovik.internal.consent.ConsentManager()

    /** Bit 1: the consent flow is not handed to the callback thread first. */
    @JvmStatic
    var sdkFlags = 0

    /** The SDK's initialisation, run once the consent flow has ended. */
    @JvmField
    var initTask: Runnable? = null

    @JvmStatic
    fun isInitialized() = active

    /** UMP test devices get the form of the debug geography in test mode. */
    @JvmStatic
    fun isPersonalizedData() = publisherInfo.isTestMode

    @JvmField
    val adCache = AdCache()

    @JvmField
    val settings = SdkSettings()

    @JvmField
    val autoShowController = AutoShowController()

    /** Null until the app lifecycle is observed. */
    @JvmField
    var lifecycleService: LifecycleService? = null

    /** 1 when the networks initialize one after another. */
    @JvmStatic
    var initMode = 0

    /** True once the SDK was initialized for some CAS id. */
    @Volatile
    var active = false

    @JvmStatic
    fun isActive() = active


    /** The service level of the account; below 4 the networks initialize in a reduced mode. */
    @JvmStatic
    var level = 4

    /** Ad loads and callbacks are allowed (not stopped by the publisher). */
    @JvmStatic
    var isAllowed = true

    @JvmStatic
    fun isEnabled() = isAllowed


    /** Delay in ms before a loaded ad is reported, and the cooldown before the next show. */
    @Volatile
    var loadDelayMs = 0

    @JvmStatic
    fun getLoadDelay() = loadDelayMs

    @JvmStatic
    fun defaultLoadTimeout() = loadDelayMs


    @JvmStatic
    fun preferences(): SharedPreferences =
        activityTracker.getContext().getSharedPreferences("com.cleversolutions.ads.file", Context.MODE_PRIVATE)

    @JvmStatic
    fun trackActivity(activity: Activity) = activityTracker.setActivity(activity)

    private val postponed = ArrayList<Runnable>()

    /**
     * While the app is in the background a request waits: task is kept and runs on the main thread
     * when an Activity resumes.
     */
    @JvmStatic
    fun isPostponed(task: Runnable): Boolean {
        if (!activityTracker.isInBackground()) return false
        synchronized(postponed) { if (!postponed.contains(task)) postponed.add(task) }
        return true
    }

    internal fun resumePostponed() {
        val tasks = synchronized(postponed) { postponed.toList().also { postponed.clear() } }
        tasks.forEach { com.velvovik.sdk.base.SdkBase.post(it) }
    }

    /** Runs task once an Activity is resumed; false when none can be awaited (no application). */
    @JvmStatic
    fun waitForActivity(task: Runnable): Boolean {
        if (activityTracker.application == null) return false
        synchronized(postponed) { postponed.add(task) }
        if (activityTracker.currentActivity() != null) resumePostponed()
        return true
    }

    @JvmStatic
    fun writeLog(level: Int, base: AdMediationBase, msg: String) {
        if (level >= logLevel) Log.println(level, logTag, "[${base.logTag}] $msg")
    }

    fun logException(tag: String, e: Throwable) {
        Log.e(logTag, "[$tag] ${Log.getStackTraceString(e)}")
    }

    fun onThreadException(thread: String, e: Throwable) = logException(thread, e)
}
