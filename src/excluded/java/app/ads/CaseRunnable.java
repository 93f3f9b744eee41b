/*
 * Carries a target, one argument and a case number, so that any of thirteen different two-value
 * calls can be queued and later executed as a plain Runnable. All three fields are final and set
 * once in the constructor. run picks the branch, casts both stored values to the types that branch
 * expects and performs the call. Case 9 calls its executor's a() after the task, even if the task
 * throws. The default branch counts down a latch after its send attempt, unless an Error escapes.
 */
package app.ads;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;

import com.applovin.impl.g3_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.x2_2;
import com.applovin.impl.y1_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.ironsource.Da;
import com.ironsource.adapters.pangle.rewarded.PangleRewardedAdapter;
import com.ironsource.sdk.controller.v_2;
import com.mbridge.msdk.config.component.style.StyleCpt;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.unity3d.mediation.impression.LevelPlayImpressionDataListener;

import i.o_2;

import io.appmetrica.analytics.impl.M9;
import io.appmetrica.analytics.impl.sg_2;

import java.util.concurrent.CountDownLatch;

import ra.d_2;
import ra.f_2;

import ua.j_2;
import ua.t_2;
import ua.u_2;

import uf.e1_2;

import yads.fk5;
import yads.uj5;

import yf.c_2;

/** Runs one of several deferred actions, selected by {@code caseIndex}. */
public final class CaseRunnable implements Runnable {
    public final int caseIndex;
    public final Object target;
    public final Object argument;

    public CaseRunnable(int caseIndex, Object target, Object argument) {
        this.caseIndex = caseIndex;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Casts are unchecked, so a target or argument of the wrong type throws ClassCastException
        // when run executes, not when the object is built.
        switch (caseIndex) {
            case 0:
                PangleRewardedAdapter.b((PangleRewardedAdapter) target, (Activity) argument);
                break;
            case 1:
                MaxFullscreenAdImpl.n((MaxFullscreenAdImpl) target, (g3_2) argument);
                break;
            case 2:
                x2_2.c((AppLovinAdClickListener) target, (AppLovinAd) argument);
                break;
            case 3:
                y1_2.m((y1_2) target, (String) argument);
                break;
            case 4:
                ((com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2) target).c
                        .getGlobalVisibleRect((Rect) argument);
                break;
            case 5:
                Da.p((Da) target, (LevelPlayImpressionDataListener) argument);
                break;
            case 6:
                v_2.s_2.k((v_2.s_2) target, (String) argument);
                break;
            case 7:
                StyleCpt.i((StyleCpt) target, (com.mbridge.msdk.config.component.style.model.b_2) argument);
                break;
            case 8:
                ((MolocoUnityShowCallback) target).onAdShowFailed(
                    (String) argument, "Ad cannot be shown as it was not loaded");
                break;
            case 9:
                o_2.a_2 executor = (o_2.a_2) target;
                Runnable task = (Runnable) argument;

                // Because of the finally block, executor.a() runs even when the task throws, and
                // the exception still propagates out of run afterwards.
                try {
                    task.run();
                } finally {
                    executor.a();
                }
                break;
            case 10:
                M9.a((M9) target, (sg_2) argument);
                break;
            case 11:
                ((uj5) target).a((fk5) argument);
                break;
            default:
                c_2 forced = (c_2) target;

                try {
                    f_2<e1_2> transport = forced.h;
                    d_2 priority = d_2.HIGHEST;

                    // Only a t_2 transport can send. Its a.d builds a request at HIGHEST priority,
                    // which is handed to u_2.a().d.a with 1. Any other transport is only logged,
                    // and only when WARN logging is enabled for the tag.
                    if (transport instanceof t_2) {
                        j_2 request = ((t_2) transport).a.d(priority);
                        u_2.a().d.a(request, 1);
                    } else {
                        String tag = ya.a_2.c("ForcedSender");

                        if (Log.isLoggable(tag, Log.WARN)) {
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport));
                        }
                    }
                } catch (Exception ignored) {
                    // Sending is best-effort; the latch is released either way.
                }

                // The countdown sits after the try block, so a thread waiting on the latch is
                // released whether the send succeeded, was skipped or threw an Exception.
                CountDownLatch latch = (CountDownLatch) argument;
                latch.countDown();
                break;
        }
    }
}
