/*
 * Deferred dispatcher for three-argument calls: run() copies the fields into locals, casts them
 * according to code and invokes the chosen target. Code 1 converts a mediated native ad into a
 * MaxNativeAd builder and reports it to the adapter's listener. Codes outside 0 to 2 forward a
 * media format and its decoder reuse evaluation to the player.
 */
package app.tasks2;

import app.decoder.DecoderReuseEvaluation;
import app.media.Format;
import app.util.SystemInfo;
import app.video.EventDispatcher;

import com.applovin.mediation.adapter.listeners.MaxNativeAdAdapterListener;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.velvovik.adapters.applovin.core.e_2;
import com.velvovik.adapters.applovin.core.i_2;
import com.velvovik.adapters.applovin.core.j_2;
import com.velvovik.mediation.g_2;

/**
 * Runs one of several deferred three-argument calls, selected by {@code code}: building a
 * native ad for the AppLovin adapter, laying out a view, or forwarding a player event.
 */
public final class NativeAdRunnable implements java.lang.Runnable {
    public final int code;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public NativeAdRunnable(int code, Object arg1, Object arg2, Object arg3) {
        this.code = code;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final void run() {
        Object third = this.arg3;
        Object second = this.arg2;
        Object first = this.arg1;
        switch (this.code) {
            case 0:
                com.ogury.ad.async.Single.b((com.ogury.ad.async.Single) first, (app.callbacks.ResultCallback) second, third);
                break;
            case 1:
                j_2 adapter = (j_2) first;
                // getClass() throws NullPointerException for a null adapter before any work is
                // done.
                adapter.getClass();
                MaxNativeAd.Builder builder = new MaxNativeAd.Builder();
                g_2 ad = (g_2) second;
                builder = builder.setTitle(ad.getHeadline()).setBody(ad.getBody()).setAdvertiser(ad.getAdvertiser()).setCallToAction(ad.getCallToAction()).setMediaContentAspectRatio(ad.getMediaContentAspectRatio()).setStarRating(ad.getStarRating());
                // The third argument is cast to Application for both the media view and the
                // options view, so case 1 requires an Application there.
                builder = builder.setMediaView(ad.createMediaContentView((android.app.Application)third)).setOptionsView(ad.createAdChoicesContentView((android.app.Application)third));
                // The icon prefers a ready image over its URI; with neither, no icon is set.
                // Example: getIcon() is null and getIconUri() is set, so the icon comes from the
                // URI.
                if (ad.getIcon() != null) {
                    builder.setIcon(new MaxNativeAd.MaxNativeAdImage(ad.getIcon()));
                } else if (ad.getIconUri() != null) {
                    builder.setIcon(new MaxNativeAd.MaxNativeAdImage(ad.getIconUri()));
                }

                // The main image uses the same preference: the image first, its URI only as a
                // fallback.
                if (ad.getMediaImage() != null) {
                    builder.setMainImage(new MaxNativeAd.MaxNativeAdImage(ad.getMediaImage()));
                } else if (ad.getMediaImageUri() != null) {
                    builder.setMainImage(new MaxNativeAd.MaxNativeAdImage(ad.getMediaImageUri()));
                }

                i_2 obj = new i_2(ad, builder);
                MaxNativeAdAdapterListener listener = adapter.g;
                // Without a listener, the built ad is discarded silently and no error is reported.
                if (listener != null) {
                    listener.onNativeAdLoaded(obj, e_2.b(ad));
                }
                break;
            case 2:
                com.ironsource.B2.T((com.ironsource.B2) first, (android.view.View)second, (android.widget.FrameLayout.LayoutParams) third);
                break;
            default:
                EventDispatcher dispatcher = (EventDispatcher) first;
                dispatcher.getClass();
                int sdkInt = SystemInfo.SDK_INT;
                androidx.media3.exoplayer.e_2.b_2 componentListener = dispatcher.listener;
                int playerConstant = androidx.media3.exoplayer.e_2.l0;
                // this$0 is the outer instance of the component listener. Its field r receives the
                // format and the reuse evaluation, in that order.
                androidx.media3.exoplayer.e_2 player = componentListener.this$0;
                player.getClass();
                player.r.u((Format) second, (DecoderReuseEvaluation) third);
        }
    }
}
