/*
 * Runs work on one looper at once, by post, or as a delayed message whose arg1 holds the delay.
 * schedule sends delays of 50 ms or more at uptime plus delay, and dispatchMessage hands each
 * message's callback to dispatch. dispatch runs the work and sends it again with the same delay
 * while it is a ScheduledTask that still reports isScheduled. Any Throwable from the work is
 * logged with a UI or BG tag instead of propagating.
 */
package com.velvovik.internal.threads

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.SystemClock
import android.util.Log
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.log
import com.velvovik.sdk.base.ScheduledTask
import com.velvovik.sdk.base.SdkBase

class TaskHandler internal constructor(looper: Looper) : Handler(looper) {

    override fun dispatchMessage(msg: Message) {
        val work = msg.callback
        if (work != null) {
            dispatch(msg.arg1, work)
        }
    }

    fun dispatch(delay: Int, action: Runnable) {
        try {
            action.run()
            if (delay > 40
                && action is ScheduledTask
                && action.isScheduled
            ) {
                schedule(delay, action)
            }
        } catch (t: Throwable) {
            ServiceLocator.logger.logException(if (SdkBase.isMainThread()) "UI" else "BG", t)
        }
    }

    fun schedule(delay: Int, action: Runnable): ScheduledTask? {
        // Short delays are not tracked: a delay of 0 or less on this handler's own thread runs
        // inline, anything else (say 30 ms) is posted with no delay, and returning null leaves
        // nothing to cancel.
        if (delay < 50) {
            if (delay < 1
                && looper == Looper.myLooper()
            ) {
                dispatch(0, action)
            } else {
                post(action)
            }
            return null
        }

        val job: ScheduledTask = if (action is ScheduledTask) {
            action.setHandler(this)
            action
        } else {
            ScheduledJob(action, this)
        }

        // The message's callback is the original action, so a plain runnable wrapped in
        // ScheduledJob never repeats, and the returned job serves only to cancel it.
        val message = Message.obtain(this, action)
        message.arg1 = delay

        try {
            val sent = sendMessageAtTime(message, SystemClock.uptimeMillis() + delay)
            return if (sent) {
                job
            } else {
                log(Log.ERROR, ServiceLocator.logger, "Send job failed. See warnings for information")
                null
            }
        } catch (e: IllegalStateException) {
            log(Log.ERROR, ServiceLocator.logger, "Send job failed ${Log.getStackTraceString(e)}")
        }
        return null
    }
}
