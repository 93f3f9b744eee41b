/*
 * Holds a selector and two untyped slots so that one of fifteen calls can run later as a Runnable,
 * with run() casting d and e per branch. The three-argument constructor ignores its last parameter
 * and fixes selector 13, a branch that only dereferences both slots. Branch 3 does the real work:
 * it reads the content at a Uri through the application context and decodes it into a Bitmap.
 * Unless an AssertionError escapes, it then passes the result, possibly null, to the service's b.
 */
package com.applovin.impl.mediation.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.webkit.WebView;
import android.widget.ImageView;

import b4.k0_2;

import com.applovin.impl.g3_2;
import com.applovin.impl.sdk.utils.ImageViewUtils;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.velvovik.internal.services.p_2;
import com.google.firebase.crashlytics.internal.common.CrashlyticsCore;
import com.inmobi.media.oa0;
import com.inmobi.media.x90;
import com.ironsource.Da;
import com.ironsource.n6_2;
import com.mbridge.msdk.out.strategy.component.NativeComponentStrategy;
import com.moloco.sdk.internal.unity_bridge.MolocoUnityShowCallback;
import com.moloco.sdk.publisher.MolocoAd;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.vungle.ads.internal.ui.x_2;

import e4.e0_2;

import java.io.InputStream;

import m4.g_2;

import v4.s_2;

import yads.b7_2;
import yads.pn3;
import yads.qm3;
import yads.x94;

public final class n_2 implements Runnable {

    public final int c;
    public final Object d;
    public final Object e;

    public n_2(int index, Object first, Object second) {
        c = index;
        d = first;
        e = second;
    }

    public n_2(v4.c_2.g_2 first, s_2 second, k0_2 unusedValue) {
        c = 13;
        d = first;
        e = second;
    }

    // Runs the callback selected by c with the stored arguments.
    @Override
    public final void run() {
        Object second = e;
        Object first = d;
        switch (c) {
            case 0:
                MaxFullscreenAdImpl.b_2.e((MaxFullscreenAdImpl.b_2) first, (g3_2) second);
                return;

            case 1:
                com.applovin.impl.sdk.l_2.n((com.applovin.impl.sdk.l_2) first, (AppLovinSdkInitializationConfiguration) second);
                return;

            case 2: {
                // The order swaps here: the Uri from e comes first in ImageViewUtils.d and the
                // view from d comes second.
                ImageView view = (ImageView) first;
                ImageViewUtils.d((Uri) second, view);
                return;
            }

            case 3: {
                Uri uri = (Uri) second;
                com.velvovik.internal.services.e_2 service =
                        (com.velvovik.internal.services.e_2) first;
                service.getClass();
                Bitmap bitmap = null;
                try {
                    InputStream stream =
                            p_2.f
                                    .b()
                                    .getApplicationContext()
                                    .getContentResolver()
                                    .openInputStream(uri);
                    // openInputStream may return null. In that case bitmap stays null and the
                    // service still receives null.
                    if (stream != null) {
                        Bitmap decoded;
                        try {
                            decoded = BitmapFactory.decodeStream(stream);
                        } catch (Throwable decodeError) {
                            // The stream and the decode error go to yl.b_2.a, and then the same
                            // throwable is rethrown to the outer handler.
                            yl.b_2.a(stream, decodeError);
                            throw decodeError;
                        }
                        // Reached only after a decode that did not throw. decodeStream itself
                        // returns null for data it cannot decode, which leaves bitmap null.
                        stream.close();
                        bitmap = decoded;
                    }
                } catch (AssertionError assertionError) {
                    // An AssertionError, even one raised while decoding, escapes run() and skips
                    // service.b.
                    throw assertionError;
                } catch (Throwable throwable) {
                    // Every other Throwable, including one rethrown from the decode step, is
                    // logged with its stack trace and leaves bitmap null.
                    com.velvovik.mediation.c_2.a(
                            6,
                            service,
                            "Failed load file "
                                    + Log.getStackTraceString(throwable));
                }
                service.b(bitmap);
                return;
            }

            case 4:
                CrashlyticsCore.c((CrashlyticsCore) first, (Throwable) second);
                return;

            case 5:
                Da.h((LevelPlayAdInfo) first, (Da) second);
                return;

            case 6:
                n6_2.b((n6_2) first, (LevelPlayAdInfo) second);
                return;

            case 7:
                NativeComponentStrategy.b((NativeComponentStrategy) first, (Exception) second);
                return;

            case 8: {
                // Only the ad unit id of the MolocoAd reaches the click callback.
                String adUnitId = ((MolocoAd) second).getAdUnitId();
                ((MolocoUnityShowCallback) first).onAdClicked(adUnitId);
                return;
            }

            case 9:
                x90.a((oa0) first, (Bitmap) second);
                return;

            case 10:
                pn3.a((pn3) first, (qm3) second);
                return;

            case 11:
                x94.a((b7_2) first, (x94) second);
                return;

            case 12: {
                g_2 holder = (g_2) first;
                // holder.getClass() acts as a null check, so a null holder throws before r.q is
                // called.
                holder.getClass();
                int staticValue = e0_2.a_5;
                androidx.media3.exoplayer.e_2.b_2 inner = holder.b;
                m4.h_2.a_2 argument = (m4.h_2.a_2) second;
                inner.this$0.r.q(argument);
                return;
            }

            // Each getClass() throws NullPointerException on a null slot; otherwise this branch
            // does nothing.
            case 13:
                ((v4.c_2.g_2) first).getClass();
                ((s_2) second).getClass();
                return;

            default:
                x_2.c((x_2) first, (WebView) second);
                return;
        }
    }
}
