package com.velvovik.sdk.base

import android.os.Handler
import android.os.Looper
import com.velvovik.internal.threads.ExceptionLoggingThread
import com.velvovik.internal.threads.HandlerTask
import com.velvovik.internal.threads.TaskHandler
import java.util.concurrent.Callable
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/** The SDK's threads: the main-thread handler and the background executor. */
object SdkBase {

    @JvmField
    val handler = TaskHandler(Looper.getMainLooper())

    @JvmField
    val callbackHandler = Handler(Looper.getMainLooper())

    private val threadCount = AtomicInteger()

    @JvmField
    val executor = ThreadPoolExecutor(
        Runtime.getRuntime().availableProcessors().coerceIn(2, 4), 4, 30L, TimeUnit.SECONDS,
        LinkedBlockingQueue()
    ) { ExceptionLoggingThread(null, it, "CAS.AI-BG-" + threadCount.incrementAndGet()) }.apply {
        allowCoreThreadTimeOut(true)
    }

    @JvmStatic
    fun isMainThread() = Looper.myLooper() == Looper.getMainLooper()

    @JvmStatic
    fun isUiThread() = isMainThread()

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }

    @JvmStatic
    fun postDelayed(delay: Int, task: Runnable) {
        handler.schedule(delay, task)
    }

    @JvmStatic
    fun schedule(delay: Int, task: Runnable): ScheduledTask? = handler.schedule(delay, task)

    @JvmStatic
    fun scheduleTimeout(delay: Int, task: Runnable) = schedule(delay, task)

    /** Runs the task again on the main thread after what is already queued. */
    @JvmStatic
    fun scheduleRun(task: Runnable) = post(task)

    /** Queues a task that can later be taken off the handler through cancelTimeout. */
    @JvmStatic
    fun scheduleDelayed(delay: Int, task: HandlerTask): CancellableTask {
        task.setTimeoutHandler(handler)
        handler.postDelayed(task, delay.toLong())
        return task
    }

    @JvmStatic
    fun scheduleRetry(delay: Int, task: HandlerTask) = scheduleDelayed(delay, task)

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }

    @JvmStatic
    fun runAsync(task: Runnable) = execute(task)

    /** Runs inline when already off the main thread. */
    @JvmStatic
    fun runInBackground(task: Runnable) {
        if (isMainThread()) execute(task) else task.run()
    }

    @JvmStatic
    fun runLoadInBackground(task: Runnable) = runInBackground(task)

    /** Runs inline when already on the main thread. */
    @JvmStatic
    fun runOnMainThread(task: Runnable) {
        if (isMainThread()) task.run() else post(task)
    }

    @JvmStatic
    fun runOnUiThread(task: Runnable) = runOnMainThread(task)

    @JvmStatic
    fun runOnMain(task: Runnable) = runOnMainThread(task)

    /** Computes on the main thread and waits up to timeout ms; null when it takes longer or fails. */
    @JvmStatic
    fun awaitResult(timeout: Long, task: Callable<*>): Any? {
        if (isMainThread()) return task.call()
        val future = FutureTask(task)
        post(future)
        return try {
            future.get(timeout, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            future.cancel(false)
            null
        }
    }
}
