/*
 * Deferred dispatcher: each instance stores a code and two untyped arguments. run() casts them to
 * the types that code expects and forwards them to a static or instance method. The creator must
 * pair code and arguments correctly, since a mismatch only surfaces as ClassCastException when the
 * task runs. Code 5 tracks video playback progress, code 11 completes a one-time provider, and any
 * code outside 0 to 11 forwards a string through an event dispatcher.
 */
package app.tasks2;

import app.callbacks.ResultCallback;
import app.inject.OptionalProvider;
import app.logging.LogHelper;
import app.util.SystemInfo;
import app.video.EventDispatcher;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.r2_2;
import com.applovin.impl.x2_2;
import com.velvovik.adapters.exchange.a_2;
import com.velvovik.adapters.exchange.rendering.video.d_2;
import com.velvovik.adapters.exchange.rendering.video.f_2;
import com.velvovik.adapters.exchange.rendering.video.g_2;
import com.velvovik.adapters.exchange.rendering.video.o_2;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.inmobi.media.k6_2;
import com.inmobi.media.nf0;
import com.inmobi.media.t5_2;
import com.ironsource.se_2;
import com.ironsource.ye_2;
import com.ogury.ad.async.Single;

/**
 * Runs one of several deferred two-argument calls, selected by {@code code}.
 */
public final class AdCallbackRunnable implements java.lang.Runnable {
    /**
     * Selects the branch in run(); like both arguments, it is fixed at construction.
     */
    public final int code;
    public final Object arg1;
    public final Object arg2;

    public AdCallbackRunnable(int code, Object arg1, Object arg2) {
        this.code = code;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final void run() {
        switch (this.code) {
            case 0:
                Single single = (Single) this.arg1;
                Single.a((ResultCallback) this.arg2, single);
                return;
            case 1:
                MediationServiceImpl.b_2.a((MediationServiceImpl.b_2) this.arg1, (com.applovin.mediation.MaxAd)this.arg2);
                break;
            case 2:
                com.applovin.impl.mediation.h_2.c((com.applovin.impl.mediation.h_2)this.arg1, (android.app.Activity)this.arg2);
                break;
            case 3:
                r2_2.a((r2_2) this.arg1, (android.content.Context)this.arg2);
                break;
            case 4:
                x2_2.o((com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener)this.arg1, (com.applovin.impl.sdk.nativeAd.AppLovinNativeAd)this.arg2);
                break;
            case 5:
                // In this case arg2 holds the video view and arg1 holds the progress record.
                d_2 videoCreativeView = (d_2) this.arg2;
                o_2 vastProgress = (o_2) this.arg1;
                try {
                    f_2 videoPlayerView = videoCreativeView.getVideoPlayerView();
                    // With no player view there is no position to read, so this tick does nothing.
                    if (videoPlayerView == null) {
                        return;
                    }
                    long currentPosition = ((g_2) videoPlayerView).getCurrentPosition();
                    long vastDuration = vastProgress.h;
                    long videoDuration = vastProgress.c;
                    // Stop playback once the VAST duration limit is reached
                    if (vastDuration != -1 && currentPosition >= vastDuration) {
                        // A limit of -1 means none. Example: h=15000 and position 15200, so the
                        // task logs and calls r() and I.x() on the player; at position 14900
                        // playback keeps running.
                        a_2.b(2, d_2.class.getName(), "VAST duration reached, video interrupted. VAST duration:" + vastProgress.h + " ms, Video duration: " + videoDuration + " ms");
                        g_2 videoPlayer = (g_2) videoPlayerView;
                        videoPlayer.r();
                        videoPlayer.I.x();
                    }
                    // If the player reports 0 after progress was already recorded, the stored
                    // value becomes the full video duration instead of dropping to zero. Example:
                    // a=4000, position 0, c=30000 gives a=30000.
                    if (currentPosition == 0 && vastProgress.a > 0) {
                        vastProgress.a = videoDuration;
                        return;
                    }
                    // Otherwise the stored progress follows the player position, including a first
                    // reading of 0 while a is still 0.
                    vastProgress.a = currentPosition;
                    return;
                } catch (Exception exception) {
                    LogHelper.logException(exception, new StringBuilder("Getting currentPosition from VideoCreativeView  failed: "), "o");
                    return;
                }
            case 6:
                ye_2 target = (ye_2) this.arg1;
                com.ironsource.Ge.m((se_2) this.arg2, target);
                break;
            case 7:
                com.ironsource.Zb.L((Throwable) this.arg1, (com.ironsource.Zb) this.arg2);
                break;
            case 8:
                com.ironsource.z9_2.h((com.ironsource.z9_2) this.arg1, (com.ironsource.mediationsdk.logger.IronSourceError)this.arg2);
                break;
            case 9:
                nf0.a((nf0)this.arg1, (k6_2)this.arg2);
                break;
            case 10:
                t5_2.a((android.content.Context)this.arg1, (t5_2) this.arg2);
                break;
            case 11:
                OptionalProvider optionalProvider = (OptionalProvider) this.arg1;
                Provider provider = (Provider)this.arg2;
                // provide may succeed only once: the first call installs the real provider, and
                // any later call throws IllegalStateException.
                if (optionalProvider.delegate == OptionalProvider.NOT_PROVIDED) {
                    Deferred.a_2 handler;
                    // Reading the handler, clearing it and setting the delegate all happen under
                    // the provider's lock so they change together. The handler is then called
                    // after the lock is released.
                    synchronized (optionalProvider) {
                        handler = optionalProvider.handler;
                        optionalProvider.handler = null;
                        optionalProvider.delegate = provider;
                    }
                    handler.a(provider);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            default:
                EventDispatcher dispatcher = (EventDispatcher) this.arg1;
                // getClass() acts as a null check here: a null dispatcher throws
                // NullPointerException before the string is forwarded.
                dispatcher.getClass();
                int sdkInt = SystemInfo.SDK_INT;
                dispatcher.listener.this$0.r.a((String)this.arg2);
                return;
        }
    }
}
