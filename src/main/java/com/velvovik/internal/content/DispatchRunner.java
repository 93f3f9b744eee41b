/*
 * Runs one deferred action chosen by an integer code, holding target and argument as plain objects
 * until run casts them. Code 0 destroys a mediation ad through its content. Each other code hands
 * its payload to a single library call, ranging from a hidden-ad callback given the ad's unit id
 * to a stored value that is then wrapped in a task and queued.
 */
package com.velvovik.internal.content;

import com.google.android.gms.internal.ads.yh3;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;
import com.inmobi.media.cp;
import com.mbridge.msdk.config.component.cal.CalCpt;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.MolocoAd;

import fb.f0_2;

import java.util.HashMap;

import com.velvovik.mediation.core.MediationAd;

import yads.n5_2;
import yads.qq3;
import yads.ro3;
import yads.uj5;
import yads.v94;
import yads.zh0;

public final class DispatchRunner implements Runnable {

    public final int taskType;
    public final Object owner;
    public final Object payload;

    public DispatchRunner(int taskType, Object owner, Object payload) {
        this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                ((AbstractAdContent2) owner).destroyAd((MediationAd) payload);
                break;
            case 1:
                CrashlyticsCore.f(((CrashlyticsCore) owner), ((SettingsProvider) payload));
                break;
            case 2:
                MolocoUnityShowCallback bannerListener = (MolocoUnityShowCallback) owner;
                // Only the unit id is passed on, and it is read from the ad at run time rather
                // than when the runner was built.
                String adUnitID = ((MolocoAd) payload).getAdUnitId();
                bannerListener.onAdHidden(adUnitID);
                break;
            case 3:
                cp.c(((cp) owner), ((String) payload));
                break;
            case 4:
                ro3.a((ro3) owner, (qq3) payload);
                break;
            case 5:
                uj5 listener = (uj5) owner;
                listener.c((zh0) payload);
                break;
            case 6:
                v94.a((v94) owner, (n5_2) payload);
                break;
            case 7:
                HashMap map = (HashMap) payload;
                CalCpt.h((com.mbridge.msdk.config.manager.callback.c_2) owner, map);
                break;
            case 8:
                m4.g_2 holder = (m4.g_2) owner;
                androidx.media3.exoplayer.e_2.b_2 inner = holder.b;
                // Reaches the outer instance through the inner object's this$0 field, then
                // forwards the payload to its r.v call.
                androidx.media3.exoplayer.e_2 outer = inner.this$0;
                outer.r.v((yh3) payload);
                break;
            default:
                wc.p_2 callback = (wc.p_2) owner;
                f0_2 outerInstance = callback.b.this$0;
                // The payload is stored in h0 before the same value is wrapped in a task and
                // queued through l.c with code 25, so the field is already set when the task is
                // queued.
                wc.q_2 value = outerInstance.h0 = (wc.q_2) payload;
                com.applovin.impl.sdk.ad.h_2 task = new com.applovin.impl.sdk.ad.h_2(value, 4);
                outerInstance.l.c(25, task);
                break;
        }
    }
}
