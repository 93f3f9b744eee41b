/*
 * Runs one deferred callback chosen by an integer code, casting owner and payload back to the
 * types that code expects. Code 0 delivers a load error to ad content. The other codes each
 * forward their two objects to a single library call, and the default branch treats both objects
 * as strings.
 */
package com.velvovik.internal.content;

import android.util.Log;

import com.velvovik.mediation.LogUtilsKt;
import com.google.firebase.crashlytics.internal.common.CrashlyticsController;
import com.inmobi.ads.InMobiBanner;
import com.ironsource.Da;
import com.ironsource.c3_2;
import com.ironsource.sdk.controller.v_2;
import com.unity3d.ironsourceads.banner.BannerAdView;
import com.unity3d.mediation.LevelPlayAdError;

import java.util.HashMap;

import ads.AdError2;

import yads.uj5;

public final class CallbackRunner implements Runnable {

    public final int taskType;
    public final Object owner;
    public final Object payload;

    public CallbackRunner(int taskType, Object owner, Object payload) {
        this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                AdContentBase content = (AdContentBase) owner;
                AdError2 error = (AdError2) payload;
                // loadMode 5 marks that error delivery is in progress. If onError leaves the mode
                // unchanged, it drops to 0 afterwards; a load started inside onError keeps the
                // mode that load set.
                content.loadMode = 5;
                try {
                    content.onError(error);
                } catch (AssertionError err) {
                    throw err;
                } catch (Throwable e) {
                    LogUtilsKt.log(Log.ERROR, content, "On Ad Failed " + Log.getStackTraceString(e));
                }
                if (content.loadMode == 5) {
                    content.loadMode = 0;
                }
                break;

            case 1:
                CrashlyticsController controller = (CrashlyticsController) owner;
                // The string payload is passed together with Boolean.FALSE as the second argument.
                controller.c((String) payload, Boolean.FALSE);
                break;

            case 2:
                Da.i(((LevelPlayAdError) owner), ((Da) payload));
                break;

            case 3:
                c3_2.c(((BannerAdView) owner), ((c3_2) payload));
                break;
            case 4:
                v_2.s_2.d((v_2.s_2) owner, (String) payload);
                break;
            case 5:
                // The payload is cast to a raw HashMap, so its key and value types are not
                // checked.
                HashMap map = (HashMap) payload;
                com.mbridge.msdk.config.manager.a_2.h((com.mbridge.msdk.config.manager.callback.a_2) owner, map);
                break;
            case 6:
                InMobiBanner.a((InMobiBanner) owner, (kotlin.jvm.functions.Function0) payload);
                break;
            case 7:
                ((uj5) owner).a((Exception) payload);
                break;

            default:
                // The default branch also takes every code above 7, so an unexpected code paired
                // with non-string objects fails in these casts.
                com.mbridge.msdk.config.component.common.util.c_2.c((String) owner, (String) payload);
        }
    }
}
