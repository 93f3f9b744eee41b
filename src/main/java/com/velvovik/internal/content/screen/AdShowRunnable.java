/*
 * Runnable that performs one of six callbacks chosen by kind, each on a target with one argument,
 * so every branch can be posted to a thread as a single object. Kind 0 tells a full-screen ad's
 * listener that the ad was shown and then ends the show. Kinds 1 to 4 pass the target and argument
 * to a static method of the target's own class. Any other kind stores the argument on a player and
 * raises an event from it.
 */
package com.velvovik.internal.content.screen;

import android.util.Log;

import b4.k0_2;

import com.velvovik.internal.content.CasLoadedAd;
import com.velvovik.mediation.LogUtilsKt;
import com.velvovik.sdk.screen.AdShowListener;
import com.ironsource.lb_2;
import com.galdelia.android.params.referral.PlayStoreInstallReferrer;
import com.unity3d.mediation.LevelPlayAdError;
import com.ysocorp.ysonetwork.webview.YNWebToAndroid;

import e4.e0_2;

import io.appmetrica.analytics.idsync.impl.G;
import io.appmetrica.analytics.idsync.impl.q_2;

import k4.t_2;

import v4.r_2;

public final class AdShowRunnable implements Runnable {

    /**
     * Selects the branch in run. It also fixes the types that target and argument must have, or
     * the casts fail.
     */
    public final int kind;

    public final Object outer;

    public final Object previousArgument;

    public AdShowRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.outer = target;
        this.previousArgument = argument;
    }

    @Override
    public final void run() {
        var arg = previousArgument;
        var target = outer;
        switch (kind) {
            case 0:
                FullScreenAd2 screenAd2 = (FullScreenAd2) target;
                AdShowListener listener;
                try {
                    // Getting the listener is guarded on its own, so a failure here is logged and
                    // the method returns before the ad is finished.
                    listener = screenAd2.getScreenListener();
                } catch (AssertionError e) {
                    // Assertion errors pass through unchanged. Every other Throwable is only
                    // logged.
                    throw e;
                } catch (Throwable e) {
                    LogUtilsKt.log(Log.ERROR, screenAd2, "On Ad Shown " + Log.getStackTraceString(e));
                    return;
                }
                CasLoadedAd contentAd = (CasLoadedAd) arg;
                try {
                    // A null listener still lets the show finish. If onAdShowed throws, finishShow
                    // is skipped and the error is logged.
                    if (listener != null) listener.onAdShowed(contentAd);
                    screenAd2.finishShow();
                } catch (AssertionError e) {
                    throw e;
                } catch (Throwable e) {
                    LogUtilsKt.log(Log.ERROR, screenAd2, "On Ad Shown " + Log.getStackTraceString(e));
                }
                return;
            case 1:
                lb_2.f((lb_2) target, (LevelPlayAdError) arg);
                return;
            case 2:
                PlayStoreInstallReferrer.b((PlayStoreInstallReferrer) target, (Integer) arg);
                return;
            case 3:
                YNWebToAndroid.e((YNWebToAndroid) target, (Throwable) arg);
                return;
            case 4:
                q_2.a((q_2) target, (G) arg);
                return;
            default:
                r_2 source = (r_2) target;
                int ignoredValue = e0_2.a_5;
                androidx.media3.exoplayer.e_2 player = source.b.this$0;
                // Stores the argument in the player's g0 field before the event built from it is
                // handed on with code 25.
                k0_2 value = player.g0 = (k0_2) arg;
                t_2 event = new t_2(value, 0);
                player.l.e(25, event);
                return;
        }
    }
}
