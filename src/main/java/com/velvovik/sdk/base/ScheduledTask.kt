package com.velvovik.sdk.base

import com.velvovik.internal.threads.TaskHandler

/** A task that TaskHandler queues again after each run while isScheduled holds. */
interface ScheduledTask : Runnable {
    val isScheduled: Boolean

    fun setHandler(handler: TaskHandler?)

    fun cancel()

}
