/*
 * Polls a banner view on the SDK handler until the view has passed the required number of visible
 * checks, then reports a view impression to its controller and detaches itself from it. View and
 * controller are held weakly, so tracking stops quietly when either is collected or the controller
 * expires. close cancels any pending poll.
 */
package com.velvovik.internal.content;

import android.graphics.Rect;
import android.view.View;

import com.velvovik.mediation.core.BannerAdController;
import com.velvovik.sdk.base.SdkBase;

import java.io.Closeable;
import java.lang.ref.WeakReference;

public final class ImpressionTracker implements Runnable, Closeable, AutoCloseable {

    public final WeakReference<View> viewRef;
    public final WeakReference<BannerAdController> controllerRef;
    // Visible checks (250 ms apart) still required before the impression is reported
    public long pendingChecks;
    public final Rect visibleRect;

    public ImpressionTracker(View view, BannerAdController controller) {
        viewRef = new WeakReference<>(view);
        controllerRef = new WeakReference<>(controller);
        // 500 / 250 gives 2 visible checks: the run posted here and at least one more 250 ms
        // later, so the report comes after about 250 ms on screen at the earliest.
        pendingChecks = 500 / 250L;
        this.visibleRect = new Rect();
        SdkBase.handler.post(this);
    }

    @Override
    public final void run() {
        View view = viewRef.get();
        if (view != null) {
            BannerAdController controller = controllerRef.get();
            if (controller != null && !controller.isExpired()) {
                // Because of the short-circuit, pendingChecks decrements only on a visible check;
                // an off-screen check just reposts, so hidden polls neither count nor reset
                // progress.
                if (view.getGlobalVisibleRect(visibleRect)
                        && --pendingChecks <= 0) {
                    controller.onViewImpression(view);
                    controller.impressionTracker = null;
                } else {
                    SdkBase.handler.postDelayed(this, 250L);
                }
            }
        }
    }

    @Override
    public final void close() {
        // After a report or an earlier close, pendingChecks is already 0, so a repeated close does
        // nothing.
        if (pendingChecks <= 0) return;
        pendingChecks = 0;
        // Clearing the view reference also makes any run that still executes return without
        // reposting.
        viewRef.clear();
        SdkBase.handler.removeCallbacks(this);
    }
}
