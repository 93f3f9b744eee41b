/*
 * Keeps the application and, weakly, the last Activity it resumed or was given, and whether all
 * Activities are stopped. Setting application moves the lifecycle-callback registration to the new
 * application and attaches the privacy state to it. Each resume stores the Activity and resumes
 * postponed work. Start and stop counts drive the background flag, and the first start after the
 * background triggers auto-show.
 */
package com.velvovik.internal.services

import android.app.Activity
import android.app.Application
import android.content.Context
import com.velvovik.internal.ReferenceHolder
import com.velvovik.mediation.ContextService
import java.lang.ref.WeakReference

/** Holds the application and, weakly, the last Activity the SDK was given or saw resumed. */
class ActivityTracker : ContextService, Application.ActivityLifecycleCallbacks {

    val holder = ReferenceHolder<WeakReference<Activity>?>(null)

    override var application: Application? = null
        set(value) {
            // Setting the same application again returns here, so the callbacks are never
            // registered twice.
            if (field === value) return
            field?.unregisterActivityLifecycleCallbacks(this)
            field = value
            // The Activities of another application are counted from none.
            started = 0
            background = false
            value?.registerActivityLifecycleCallbacks(this)
            value?.let { ServiceLocator.privacy.attach(it) }
        }

    val applicationContext: Context?
        get() = application

    fun getContext(): Context = application ?: throw IllegalStateException("SDK context not set")

    /**
     * Also sets application, so giving an Activity is enough to register the lifecycle callbacks.
     */
    fun setActivity(activity: Activity) {
        holder.value = WeakReference(activity)
        application = activity.application
    }

    val currentActivity: Activity?
        get() = currentActivity()

    /** The held Activity while it is not finishing. */
    override fun currentActivity(): Activity? = holder.value?.get()?.takeUnless { it.isFinishing }

    override fun getActivityOrNull() = currentActivity()

    override fun getLastActivity(): Activity? = holder.value?.get()

    override fun findActivity() = currentActivity()

    private var started = 0

    @Volatile
    private var background = false

    /** True between the last Activity stopping and the next one starting. */
    fun isInBackground() = background

    override fun onActivityResumed(activity: Activity) {
        setActivity(activity)
        ServiceLocator.resumePostponed()
        ServiceLocator.consentManager.currentPlatform?.onActivityResumed(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Only the held Activity clears the reference; destroying any other Activity leaves it as
        // it is.
        if (holder.value?.get() === activity) holder.value = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: android.os.Bundle?) {}
    override fun onActivityStarted(activity: Activity) {
        started++
        if (background) ServiceLocator.autoShowController.onForeground(activity)
        background = false
    }

    override fun onActivityStopped(activity: Activity) {
        // A stop without a counted start, for example one that began before registration, would
        // make the count -1; it is reset to 0.
        if (--started <= 0) {
            started = 0
            background = true
        }
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: android.os.Bundle) {}
}
