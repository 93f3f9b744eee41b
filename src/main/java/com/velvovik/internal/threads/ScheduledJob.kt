/*
 * Wraps a runnable for TaskHandler and holds it only through a WeakReference, so once the work is
 * garbage collected the job reports itself unscheduled. Both run and cancel clear the work and the
 * handler, after which isScheduled stays false and TaskHandler will not run it again.
 */
package com.velvovik.internal.threads

import com.velvovik.internal.ReferenceHolder
import com.velvovik.sdk.base.ScheduledTask
import java.lang.ref.WeakReference

class ScheduledJob(work: Runnable, private var handler: TaskHandler?) : ScheduledTask {

    override val isScheduled: Boolean
        get() = reference.value?.get() != null && handler != null

    override fun setHandler(handler: TaskHandler?) {
        this.handler = handler
    }

    private val reference = ReferenceHolder(WeakReference(work))

    override fun run() {
        reference.value?.get()?.run()
        reference.value = null
        this.handler = null
    }

    override fun cancel() {
        val work = reference.value?.get()
        if (work != null) {
            handler?.removeCallbacks(work)
            reference.value = null
        }
        this.handler = null
    }
}
