/*
 * Packs a selector and two untyped objects into a Runnable so that one of thirteen two-argument
 * calls can be queued and run later. The constructor only stores the values. run reads the
 * selector and casts both objects to the types its case expects, so a mismatched pair fails with
 * ClassCastException only when run executes. Most cases pass the pair straight to a static method,
 * while cases 3, 4 and 10 do their work inline.
 */
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;

import com.applovin.impl.f3_2;
import com.applovin.impl.x2_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.velvovik.internal.content.g_2;
import com.ironsource.B9;
import com.ironsource.N9;
import com.ironsource.a3_2;
import com.ironsource.hg_2;
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.galdelia.android.utils.GaldeliaStartup;

import dispatch.EventForwarder;

import ads.AdError2;

import events.EventRecord;

import java.util.concurrent.CountDownLatch;

import pipeline.EventPipeline;

import platform.PlatformInfo;

import yads.r4_2;
import yads.u94;

public final class c_2 implements Runnable {

    /**
     * Both objects are final and set only by the constructor, so every run of this instance sees
     * the same pair.
     */
    public final Object d;
    public final Object e;
    /**
     * Picks the branch in run and is checked only there, so the constructor accepts any int.
     */
    public final int c;

    /**
     * The first object goes to d and the second to e. The value of c decides how each one is cast.
     */
    public c_2(int i, Object obj, Object obj2) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    @Override
    public final void run() {
        Object second = this.e;
        Object first = this.d;
        // Any c outside 0 to 11 is passed to u94.a.
        switch (this.c) {
            case 0:
                MaxAdViewImpl.m((MaxAdViewImpl) first, (f3_2) second);
                break;
            case 1:
                com.applovin.impl.mediation.h_2.n((com.applovin.impl.mediation.h_2) first, (Activity) second);
                break;
            case 2:
                x2_2.u((AppLovinAdDisplayListener) first, (AppLovinAd) second);
                break;
            case 3:
                // In case 3 the first object is the loader that receives any error, and the second
                // is the ad whose G may run.
                g_2 adContentLoader = (g_2) first;
                com.velvovik.mediation.core.e_2 loadedAd = (com.velvovik.mediation.core.e_2) second;
                // Only the block up to the break is guarded, so a failure there goes to M on
                // adContentLoader instead of leaving run directly.
                try {
                    // G is skipped, and nothing happens, when adContentLoader.o is empty.
                    if (adContentLoader.o.length() > 0) {
                        ((com.velvovik.mediation.core.f_2) loadedAd).G(adContentLoader);
                    }
                    break;
                } catch (ActivityNotFoundException unused) {
                    adContentLoader.getClass();
                    // A missing Activity is reported to M as an AdError2 with code 0 and this
                    // message.
                    adContentLoader.M(new AdError2(0, "Required context (Activity) not found"));
                    break;
                } catch (Throwable error) {
                    adContentLoader.M(new com.velvovik.internal.content.i_2("Loader UI exception", error));
                    break;
                }
            case 4:
                // The second object is wrapped in a new integration object, which G0 receives with
                // null as its second argument.
                com.velvovik.internal.integration.j_2 integration = new com.velvovik.internal.integration.j_2((com.velvovik.mediation.core.j_2) second);
                ((g_2) first).G0(integration, null);
                break;
            case 5:
                B9.c((B9) first, (N9) second);
                break;
            case 6:
                a3_2.b((a3_2) first, (IronSourceError) second);
                break;
            case 7:
                hg_2.b((hg_2) first, (String) second);
                break;
            case 8:
                com.mbridge.msdk.config.component.info.provider.subprovider.e_2.a((com.mbridge.msdk.config.component.info.provider.subprovider.e_2) first, (Context) second);
                break;
            case 9:
                GaldeliaStartup.a((GaldeliaStartup) first, (CountDownLatch) second);
                break;
            case 10:
                EventForwarder forwarder = (EventForwarder) first;
                EventRecord record = (EventRecord) second;
                // Throws NullPointerException before any work if forwarder is null.
                forwarder.getClass();
                // The empty block waits until any thread holding record's lock releases it. This
                // makes writes done under that lock visible before the event is handed on.
                synchronized (record) {
                }
                EventPipeline.Listener listener = forwarder.listener;
                int version = PlatformInfo.version;
                // Delivery happens only after the lock handshake above; the record reaches the
                // sink owned by the listener's outer instance.
                listener.this$0.sink.handleEvent(record);
                break;
            case 11:
                LevelPlayNativeAd.d((LevelPlayNativeAd) first, (AdInfo) second);
                break;
            default:
                u94.a((u94) first, (r4_2) second);
                break;
        }
    }
}
