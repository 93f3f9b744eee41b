/*
 * Serves two unrelated roles depending on the constructor used, keeping both sets of inputs in
 * untyped fields that the methods cast back. Built from a b1.b_2 and two tb_2 providers, zzb
 * assembles a consent j_2 from them. Built from a string, it acts as the ad manager: it creates
 * interstitial and rewarded ads and answers the last-page, skip, enabled and ID calls. zzb and
 * getCasId throw ClassCastException on an instance built for the other role.
 */
package com.velvovik.internal.mediation;

import android.util.Log;
import android.app.Application;

import com.velvovik.internal.content.screen.FullScreenAd2;
import com.velvovik.internal.content.screen.InterstitialAd2;
import com.velvovik.internal.content.screen.RewardedAd2;
import com.velvovik.internal.main.AdapterRegistry;
import com.velvovik.internal.services.AutoShowController;
import com.velvovik.internal.services.ServiceLocator;
import com.velvovik.mediation.LogUtilsKt;
import com.velvovik.sdk.base.ListenerList;
import com.google.android.gms.internal.consent_sdk.b1_2;
import com.google.android.gms.internal.consent_sdk.c1_2;
import com.google.android.gms.internal.consent_sdk.r5_2;
import com.google.android.gms.internal.consent_sdk.t6_2;
import com.google.android.gms.internal.consent_sdk.tb_2;
import com.google.android.gms.internal.consent_sdk.ub_2;

public final class ConsentHelper implements u9.AdManager, ub_2 {

    public final Object consentContext;
    public final Object loaderA;
    public final Object loaderB;


    public ConsentHelper(b1.b_2 consentContext, tb_2 loaderA, tb_2 loaderB) {
        super();
        this.consentContext = consentContext;
        this.loaderA = loaderA;
        this.loaderB = loaderB;
    }

    public ConsentHelper(String privacyPolicyLink) {
        super();
        consentContext = privacyPolicyLink;
        loaderA = new InterstitialAd2(null, privacyPolicyLink);
        loaderB = new RewardedAd2(null, privacyPolicyLink);
        // Both ads get the same ListenerList, so they share one set of event listeners.
        ListenerList holder = new ListenerList<>();
        ((FullScreenAd2) loaderA).eventListeners = holder;
        ((FullScreenAd2) loaderB).eventListeners = holder;
    }

    @Override
    public final com.google.android.gms.internal.consent_sdk.j_2 zzb() {
        // Casts the context's d field to Application and takes one value from each provider before
        // building the result.
        Application context = (Application) ((b1.b_2) consentContext).d;
        com.google.android.gms.internal.consent_sdk.k_2 first =
                (com.google.android.gms.internal.consent_sdk.k_2) ((tb_2) loaderA).zzb();
        t6_2 second = (t6_2) ((tb_2) loaderB).zzb();
        b1_2 executor = c1_2.b;
        r5_2.a(executor);
        return new com.google.android.gms.internal.consent_sdk.j_2(context,
                first,
                second,
                executor);
    }

    @Override
    public final void setLastPageAd(u9.LastPageAd ad) {
        // A null ad, or one rejected here for an empty destination URL, clears the stored
        // last-page ad and replaces any earlier one.
        if (ad != null && ad.destinationUrl.length() == 0) {
            LogUtilsKt.log(Log.ERROR, ServiceLocator.main,
                    "Last Page Ad should always have a non-empty destination URL. Please fill ad fields and try again to apply the content.");
            ad = null;
        }
        AdapterRegistry.lastPageAd = ad;
    }

    @Override
    public final void skipNextAd() {
        AutoShowController controller = ServiceLocator.autoShowController;
        // Sets a flag on the shared auto-show controller, and nothing here clears it.
        controller.skipNextAd = true;
        LogUtilsKt.log(Log.DEBUG, controller, "The next ad will be skip");
    }

    @Override
    public final boolean isEnabled() {
        return ServiceLocator.isEnabled();
    }

    @Override
    public final String getCasId() {
        // Returns the string that was passed to the string constructor.
        return (String) consentContext;
    }
}
