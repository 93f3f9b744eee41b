/*
 * Holds an optional AsyncTask and, when one is set, cancels it with interruption allowed. A null
 * task makes cancel do nothing.
 */
package com.velvovik.adapters.exchange.rendering.networking.modelcontrollers;

import android.os.AsyncTask;

public final class TaskCanceller {
    public AsyncTask task;

    public final void cancel() {
        AsyncTask task = this.task;
        if (task != null) {
            task.cancel(true);
        }
    }
}
