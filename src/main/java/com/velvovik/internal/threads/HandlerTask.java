/*
 * Base for tasks whose timeout is a handler holding this task as a posted callback. Cancelling
 * removes that callback and forgets the handler.
 */
package com.velvovik.internal.threads;

import android.os.Handler;

import com.velvovik.sdk.base.CancellableTask;

public abstract class HandlerTask implements CancellableTask {

    public TaskHandler pendingTask;

    @Override
    public final void setTimeoutHandler(TaskHandler handler) {
        pendingTask = handler;
    }

    @Override
    public final boolean isTimeoutScheduled() {
        // Only reports that a handler was set, and setting one here posts nothing.
        return pendingTask != null;
    }

    @Override
    public final void cancelTimeout() {
        Handler taskHandler = pendingTask;
        if (taskHandler != null) taskHandler.removeCallbacks(this);
        pendingTask = null;
    }
}
