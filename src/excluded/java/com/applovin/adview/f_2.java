/*
 * Runs one of several two-value actions chosen by selector c; the constructor stores its second
 * parameter as d and its third as e. Branches cast both values without checking and forward them,
 * mostly with d as the receiver, though case 3 passes a Throwable in d and the i6_2 in e. The
 * default branch runs a wrapped Runnable and hands any Exception to the TaskHolder's enclosing
 * handler; unlike e_2 it does not rethrow, so run returns normally.
 */
package com.applovin.adview;

import android.app.Activity;

import callbacks.Callback;

import com.applovin.impl.r2_2;
import com.inmobi.ads.AdMetaInfo;
import com.inmobi.media.no;
import com.ironsource.Aa;
import com.ironsource.Da;
import com.ironsource.Ge$b;
import com.ironsource.i6_2;
import com.ironsource.ue_2;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.services.core.properties.SdkProperties;

import io.appmetrica.analytics.billing.impl.j_2;
import io.appmetrica.analytics.billinginterface.internal.ProductInfo;

import tasks.TaskHolder;

import yads.nx2;

public final class f_2 implements Runnable {

    public final Object d;
    public final Object e;
    public final int c;

    public f_2(int i, Object obj, Object obj2) {
        this.c = i;
        this.d = obj;
        this.e = obj2;
    }

    @Override
    public final void run() {
        Object second = this.e;
        Object first = this.d;
        switch (this.c) {
            case 0:
                AppLovinFullscreenActivity.f((AppLovinFullscreenActivity) first, (r2_2) second);
                break;
            case 1:
                Da.c((Da) first, (Aa) second);
                break;
            case 2:
                // The cast happens before the call, so a wrong payload type fails here rather than
                // inside Ge$b.b.
                ue_2 payload = (ue_2) second;
                Ge$b.b((Callback) first, payload);
                break;
            case 3:
                i6_2.S((Throwable) first, (i6_2) second);
                break;
            case 4:
                SdkProperties.b((IUnityAdsInitializationListener) first, (String) second);
                break;
            case 5:
                j_2.a((j_2) first, (ProductInfo) second);
                break;
            case 6:
                no.b((no) first, (AdMetaInfo) second);
                break;
            case 7:
                nx2.a((nx2) first, (Activity) second);
                break;
            default:
                // Reports the failure without rethrowing it.
                Runnable runnable = (Runnable) first;
                try {
                    runnable.run();
                } catch (Exception exception) {
                    ((TaskHolder) second).this$0.handleException(exception);
                }
                break;
        }
    }
}
