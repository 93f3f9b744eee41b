package com.galdelia.android.deeplink

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Captures the open-deeplink that opened the host app from the activity
 * lifecycle callbacks.
 *
 * The `com.galdelia.android.OPEN_DEEPLINK_HANDLED` Intent extra dedups so each
 * Intent is reported once, even when several callbacks see the same Intent.
 */
internal class OpenDeeplinkObserver(
    context: Context,
    private val listener: Listener,
) : Application.ActivityLifecycleCallbacks {

    fun interface Listener {
        fun onOpenDeeplink(url: String)
    }

    /**
     * Held weakly so the observer does not keep the Application alive. It is null when the
     * application context is not an Application, and then register and unregister do nothing.
     */
    private val applicationReference: WeakReference<Application?> =
        WeakReference(context.applicationContext as? Application)

    fun register() {
        try {
            applicationReference.get()?.registerActivityLifecycleCallbacks(this)
        } catch (_: Exception) {
            // ignore
        }
    }

    fun unregister() {
        try {
            applicationReference.get()?.unregisterActivityLifecycleCallbacks(this)
        } catch (_: Exception) {
            // ignore
        }
    }

    /**
     * Captures the launch Intent directly when [context] is an Activity,
     * without waiting for the lifecycle callbacks.
     */
    fun captureLaunchIntent(context: Context) {
        (context as? Activity)?.let(::captureFrom)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        captureFrom(activity)
    }

    /**
     * Both created and started capture, so an Activity already created at register time still gets
     * reported. The handled extra stops a second report of the same Intent.
     */
    override fun onActivityStarted(activity: Activity) {
        captureFrom(activity)
    }

    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityDestroyed(activity: Activity) = Unit

    private fun captureFrom(activity: Activity) {
        val intent = activity.intent ?: return
        // Only ACTION_VIEW Intents that carry a data URI count as deeplinks.
        if (intent.action != Intent.ACTION_VIEW) return
        val url = intent.dataString ?: return
        try {
            // The check and the mark are made on the same Intent object, so a later callback for
            // that Intent returns here.
            if (intent.getBooleanExtra(EXTRA_HANDLED, false)) return
            intent.putExtra(EXTRA_HANDLED, true)
        } catch (_: Exception) {
            // Fall through and report the URL.
        }
        // If reading or writing the extra threw, the URL is still reported, so that Intent may be
        // reported more than once.
        listener.onOpenDeeplink(url)
    }

    companion object {
        private const val EXTRA_HANDLED = "com.galdelia.android.OPEN_DEEPLINK_HANDLED"

        /**
         * Marks an intent as already reported so the observer does not
         * report it again.
         */
        @JvmStatic
        fun markHandled(intent: Intent) {
            try {
                intent.putExtra(EXTRA_HANDLED, true)
            } catch (_: Exception) {
                // ignore
            }
        }
    }
}
