/*
 * Handler task behind automatic retry: when it runs, it reloads the content in the format of its
 * last request, using load mode 1.
 */
package com.velvovik.internal.content;

import android.util.Log;
import com.velvovik.internal.services.ServiceLocator;
import com.velvovik.internal.threads.HandlerTask;
import com.velvovik.mediation.LogUtilsKt;

import java.lang.ref.WeakReference;

public final class AdRetryTask extends HandlerTask {

    public final WeakReference<AdContentBase> controllerRef;

    public AdRetryTask(WeakReference<AdContentBase> controllerRef) {
        this.controllerRef = controllerRef;
    }

    @Override
    public final void run() {
        pendingTask = null;
        AdContentBase content = controllerRef.get();
        // The retry is dropped if the content was collected, if the service locator postpones this
        // task, or if auto reload was turned off after the task was scheduled.
        if (content == null
                || ServiceLocator.isPostponed(this)
                || !content.autoReload) {
            return;
        }
        LogUtilsKt.log(Log.DEBUG, content, "Automatic request retry #" + content.retryCount);
        content.loadMode = 1;
        content.load(content.request.getFormat());
    }
}
