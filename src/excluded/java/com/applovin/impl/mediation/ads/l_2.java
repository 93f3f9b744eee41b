/*
 * Carries a selector and three untyped slots so that one of four calls can run later as a
 * Runnable, with run() casting the slots to each branch's parameter types. Any selector other than
 * 0 to 2 reaches the Yandex rewarded adapter branch.
 */
package com.applovin.impl.mediation.ads;

import android.content.Context;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.impl.sdk.o_2;
import com.applovin.impl.x2_2;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinAd;
import com.ironsource.adapters.yandex.rewarded.YandexRewardedAdapter;
import com.yandex.mobile.ads.common.AdRequest;

public final class l_2
    implements Runnable
{

    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;

    public l_2(int index, Object first, Object second, Object third)
    {
        c = index;
        d = first;
        e = second;
        f = third;
    }

    // Runs the callback selected by c with the stored arguments.
    @Override
    public final void run()
    {
        switch (c)
        {
        case 0:
            MaxFullscreenAdImpl.b_2.a((MaxFullscreenAdImpl.b_2)d, (String)e, (MaxError)f);
            return;

        case 1:
        {
            Long value = (Long)e;
            // f is forwarded without a cast, so this branch accepts any object in that slot.
            o_2.a((o_2)d, value, f);
            return;
        }

        case 2:
        {
            AppLovinAd ad = (AppLovinAd)e;
            x2_2.N((AppLovinAdViewEventListener)d, ad, (AppLovinAdView)f);
            return;
        }

        default:
        {
            // The adapter taken from f is passed last, after the context and the request, to the
            // static YandexRewardedAdapter.a.
            YandexRewardedAdapter adapter = (YandexRewardedAdapter)f;
            YandexRewardedAdapter.a((Context)d, (AdRequest)e, adapter);
            return;
        }
        }
    }
}
