/*
 * Dispatches a deferred call on kind, casting target and argument to the types each branch expects
 * and forwarding them to the matching library method. Most branches only forward. Branches 1, 5,
 * 10 and 11 and the default add their own error handling or cleanup. A value of the wrong type in
 * either slot shows up as a ClassCastException when run executes.
 */
package app.tasks

import android.app.job.JobParameters
import android.content.Context
import android.util.Log
import androidx.room.a0_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.q3_2
import com.applovin.impl.y1_2
import com.applovin.mediation.MaxAd
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore
import com.google.firebase.crashlytics.internal.settings.SettingsProvider
import com.ironsource.B
import com.ironsource.Da
import com.tiktok.appevents.TTAppEventLogger
import com.unity.androidnotifications.UnityNotificationManager
import com.unity3d.mediation.LevelPlayAdInfo
import of.`h_2$a`
import yads.ro3
import java.util.ArrayList
import java.util.concurrent.Callable

/** Runs one of several deferred callbacks, selected by [kind]. */
class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Reports the job as done with reschedule set to false, so the system does not
                // retry it.
                val service = target as JobInfoSchedulerService
                val params = argument as JobParameters?
                service.jobFinished(params, false)
            }
            1 -> {
                val r = target as Runnable
                val lock = argument as a0_2
                // The finally block calls lock.a() whether or not r throws, and any exception
                // still propagates afterwards.
                try {
                    r.run()
                } finally {
                    lock.a()
                }
            }
            2 -> {
                val ad = argument as MaxAd?
                val listener = target as MaxFullscreenAdImpl.b_2?
                MaxFullscreenAdImpl.b_2.d(listener, ad)
            }
            3 -> {
                val ad = target as q3_2?
                val ctx = argument as Context?
                q3_2.b(ad, ctx)
            }

            4 -> {
                val wrapper = target as com.applovin.impl.adview.g_2?
                val runnable = argument as Runnable?
                y1_2.i(wrapper, runnable)
            }
            5 -> {
                val ad = target as com.velvovik.internal.content.s_2
                val impl = argument as com.velvovik.internal.content.e_2?
                try {
                    ad.R(impl)
                } catch (e: Throwable) {
                    // AssertionError is rethrown; any other Throwable from R is logged at level 6
                    // with its stack trace and swallowed, so a failing impression callback does
                    // not escape run.
                    if (e is AssertionError) throw e
                    com.velvovik.mediation.c_2.a(6, ad, "On Ad Impression " + Log.getStackTraceString(e))
                }
            }
            6 -> {
                val task = target as CrashlyticsCore?
                val settings = argument as SettingsProvider?
                CrashlyticsCore.j(task, settings)
            }
            7 -> {
                val error = target as Throwable?
                val instance = argument as B?
                B.l(error, instance)
            }
            8 -> {
                val info = target as LevelPlayAdInfo?
                val manager = argument as Da?
                Da.r(info, manager)
            }
            9 -> {
                val logger = target as TTAppEventLogger?
                val reason = argument as TTAppEventLogger.FlushReason?
                TTAppEventLogger.i(logger, reason)
            }
            10 -> {
                val manager = target as UnityNotificationManager
                val request = argument as Int?
                val notif = manager.e(request)
                // When no builder can be recovered for the request, the notification is skipped
                // after logging and is not retried.
                if (notif == null) {
                    Log.e("UnityNotifications", "Failed to recover builder, can't send notification")
                } else {
                    manager.n(notif, request)
                }
            }

            11 -> {
                val mediaItems = argument as androidx.media3.exoplayer.k_2
                target as androidx.media3.exoplayer.g_2
                try {
                    synchronized(mediaItems) {}
                    try {
                        // b(true) in the finally block runs even if handleMessage throws; a k4.f_2
                        // from either call is logged and rethrown wrapped in a RuntimeException.
                        mediaItems.a.handleMessage(mediaItems.d, mediaItems.e)
                    } finally {
                        mediaItems.b(true)
                    }
                } catch (e: k4.f_2) {
                    e4.o_2.d("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            12 -> {
                val values = argument as ArrayList<*>?
                val listener = target as ro3?
                ro3.a(listener, values)
            }
            else -> {
                val callable = target as Callable<*>
                val holder = argument as `h_2$a`
                // The callable's result goes to task.j and any Exception to task.k, so the task is
                // settled either way; Errors are not caught and propagate out of run.
                val task = holder.`this$0`
                try {
                    task.j(callable.call())
                } catch (e: Exception) {
                    task.k(e)
                }
            }

        }

    }
}
