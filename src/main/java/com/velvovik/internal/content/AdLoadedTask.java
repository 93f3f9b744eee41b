/*
 * Handler task that delivers a loaded mediation ad to its content object, reached through a weak
 * reference so that content which has been collected is skipped. Before delivery it clears the
 * stopped flag. For a back-fill ad it schedules a reload when auto reload is on; for any other ad
 * it resets the retry counter. Errors from onContentReady are logged, except AssertionError, which
 * is rethrown.
 */
package com.velvovik.internal.content;

import android.util.Log;

import com.velvovik.internal.threads.HandlerTask;
import com.velvovik.mediation.LogUtilsKt;
import com.velvovik.mediation.core.MediationAd;

import java.lang.ref.WeakReference;

public final class AdLoadedTask extends HandlerTask {

    public final WeakReference<AdContentBase> controllerRef;
    public final MediationAd loadedAd;

    public AdLoadedTask(WeakReference<AdContentBase> controllerRef, MediationAd loadedAd) {
        this.controllerRef = controllerRef;
        this.loadedAd = loadedAd;
    }

    @Override
    public final void run() {
        // pendingTask is cleared before the null check, so it is reset even when the content is
        // gone.
        pendingTask = null;

        AdContentBase content = controllerRef.get();
        if (content == null) return;

        content.stopped = false;
        MediationAd response = loadedAd;
        // A cost of -1 marks back fill, while a cost of 0 counts as a normal fill and resets
        // retryCount.
        if (response.getCostPerMille() < 0) {
            if (LogUtilsKt.isLoggable(content, Log.DEBUG)) {
                LogUtilsKt.log(Log.DEBUG, content, response.getSourceName() + ": Apply back fill ad");
            }
            if (content.autoReload) content.scheduleReload();
        } else {
            content.retryCount = 0;
        }

        try {
            content.onContentReady(response);
        } catch (AssertionError err) {
            throw err;
        } catch (Throwable e) {
            LogUtilsKt.log(Log.ERROR, content, "On Ad Loaded " + Log.getStackTraceString(e));
        }
    }
}
