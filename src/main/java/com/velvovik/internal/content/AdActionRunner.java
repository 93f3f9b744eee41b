/*
 * Runs one deferred action chosen by an integer code, with its objects kept as untyped fields and
 * cast back only inside run. Code 0 starts signal collection: it registers the signal callback on
 * the content loader, stamps the start time, asks the adapter to collect signals and then arms a
 * timeout. Any other code passes payload and extra to the owner's a method. Exceptions during
 * collection become load failures on the loader instead of leaving the runnable.
 */
package com.velvovik.internal.content;

import android.util.Log;
import android.content.ActivityNotFoundException;

import com.velvovik.mediation.LogUtilsKt;
import com.velvovik.mediation.api.SignalData;
import com.velvovik.mediation.core.BaseMediationAdapter;
import com.velvovik.sdk.base.SdkBase;

import java.lang.ref.WeakReference;

import ads.AdError2;

import yads.b93;
import yads.u93;
import yads.v93;

public final class AdActionRunner implements Runnable {

    public final int taskType;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public AdActionRunner(int taskType, Object owner, Object payload, Object extra) {
        this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override
    public final void run() {
        // Each case casts owner, payload and extra to different types, so a runner built with a
        // code that does not match its objects fails with ClassCastException when it runs.
        switch (taskType) {
            case 0:
                initAdapter();
                break;
            default:
                ((u93) owner).a(((v93) payload), ((b93) extra));
                break;
        }
    }

    private void initAdapter() {
        BaseMediationAdapter adapter = (BaseMediationAdapter) payload;

        AdContentLoader content = (AdContentLoader) owner;
        content.setSignalCallback((SignalData) extra);
        // startTime is set before collectSignals is called, so the timestamp also covers a
        // callback that arrives during that call.
        content.startTime = System.currentTimeMillis();

        if (LogUtilsKt.isLoggable(content, Log.DEBUG)) {
            LogUtilsKt.log(Log.DEBUG, content, "Collect signals [" + content.getUnitId() + "; " + (SdkBase.isUiThread() ? "UI" : "BG") + ']');
        }

        try {
            adapter.collectSignals(content);
            // Arm the timeout only while the signal callback is still registered
            WeakReference<?> ref = (WeakReference<?>) content.signalRef.getReference();
            if (ref != null && ref.get() != null) {
                // The config integer is multiplied by 1000, so a value of 3 gives a 3000 ms delay.
                int timeout = adapter.getConfig().getInt(3, "signal_timeout") * 1000;
                // Any earlier timeout is cancelled before the new one is scheduled, and the loader
                // itself is the runnable that fires.
                content.cancelTimeout();
                SdkBase.schedule(timeout, content);
            }
        } catch (ActivityNotFoundException ignored) {
            content.onLoadFailed(new AdError2(0, "Required context (Activity) not found"));
        } catch (Throwable e) {
            content.onLoadFailed(new CauseAdError("Collect signals exception", e));
        }
    }
}
