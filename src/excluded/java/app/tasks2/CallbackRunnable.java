/*
 * Deferred dispatcher: each instance holds a code and two untyped arguments, and run() casts them
 * for the method that code selects and calls it once. The creator must pair code and argument
 * types; a mismatch throws ClassCastException only when the task runs.
 */
package app.tasks2;

import com.vungle.ads.internal.downloader.u_2;

import java.util.Map;

/**
 * Runs one of several deferred two-argument calls, selected by {@code code}.
 */
public final class CallbackRunnable implements java.lang.Runnable {
    public final int code;
    public final Object arg1;
    public final Object arg2;

    public CallbackRunnable(int code, Object arg1, Object arg2) {
        this.code = code;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (code) {
            case 0:
                com.ogury.ad.async.Completable.a((com.ogury.ad.async.Completable) arg1, (app.callbacks.Provider2) arg2);
                break;
            case 1:
                com.applovin.impl.adview.a_2.o((com.applovin.impl.adview.a_2) arg1, (com.applovin.sdk.AppLovinAd) arg2);
                break;
            case 2:
                com.applovin.impl.x2_2.t((com.applovin.sdk.AppLovinAdDisplayListener) arg1, (com.applovin.sdk.AppLovinAd) arg2);
                break;
            case 3:
                // The arguments are passed in reverse here: arg2 is the receiver and arg1 is the
                // error.
                com.ironsource.Za.l((com.ironsource.Za) arg2, (com.unity3d.mediation.LevelPlayAdError) arg1);
                break;
            case 4:
                com.galdelia.android.store.GaldeliaDatasource.f((com.galdelia.android.store.GaldeliaDatasource) arg1, (com.galdelia.android.store.QueueEvent) arg2);
                break;
            case 5:
                com.ysocorp.ysonetwork.webview.YNWebToAndroid.b((com.ysocorp.ysonetwork.webview.YNWebToAndroid) arg1, (String) arg2);
                break;
            case 6:
                com.inmobi.media.w6_2.b((com.inmobi.media.w6_2)arg1, (com.inmobi.ads.AdMetaInfo)arg2);
                break;
            default:
                // Every code outside 0 to 6 lands here, so an unexpected code still runs this call
                // rather than failing.
                com.vungle.ads.internal.ConfigManager.a((Map) arg1, (u_2) arg2);
        }
    }
}
