/*
 * Holds one target object and an integer selector; on run it casts the target to the type that
 * selector expects and performs one action on it. Most selectors only forward the target to a
 * method of another class. Selector 4 stores a picture for a web view command, 5 decides where an
 * adapter's v0 runs, 6 reads the default WebView user agent, and 13 moves children between a
 * primary and an overflow container. A selector outside 0 to 13 falls to the default branch, and a
 * target of the wrong type fails with ClassCastException only when run executes.
 */
package com.applovin.adview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.activity.g_2;

import com.applovin.impl.f1_2;
import com.applovin.impl.k4_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.velvovik.internal.content.l_2;
import com.velvovik.internal.services.b0_2;
import com.velvovik.internal.services.p_2;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.no;
import com.ironsource.Db;
import com.ironsource.adapters.inmobi.banner.InMobiBannerAdapter;
import com.ironsource.adapters.mintegral.banner.MintegralBannerAdapter;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ironsourceads.interstitial.InterstitialAdLoader;
import com.vungle.ads.internal.presenter.r_2;

import java.util.ArrayList;

import logging.LogHelper;
import runtime.UnitValue;
import text.StringChecks;
import app.ads.helpers.AdMediationUtils;
import widget.OverflowLayoutHelper;

/** Runs one of several deferred actions on {@link #d}, selected by {@link #c}. */
public final class d_2 implements Runnable {

    /**
     * Target of the action; every branch casts it without checking, so its runtime type must match
     * the selector.
     */
    public final Object d;
    /**
     * Selector fixed at construction, so each instance always performs the same branch of run.
     */
    public final int c;

    public d_2(Object obj, int i) {
        this.c = i;
        this.d = obj;
    }

    @Override
    public final void run() {
        switch (this.c) {
            case 0:
                AppLovinFullscreenActivity.d((AppLovinFullscreenActivity) this.d);
                break;
            case 1:
                f1_2.e((f1_2) this.d);
                break;
            case 2:
                k4_2.b((k4_2) this.d);
                break;
            case 3:
                AppLovinNativeAdImpl.e((AppLovinNativeAdImpl) this.d);
                break;
            case 4:
                com.velvovik.adapters.exchange.rendering.mraid.methods.c_2 command = (com.velvovik.adapters.exchange.rendering.mraid.methods.c_2) this.d;
                com.velvovik.adapters.exchange.rendering.views.webview.mraid.b_2 webView = command.a;
                try {
                    com.velvovik.adapters.exchange.rendering.sdk.deviceData.managers.a_2 deviceManager = com.velvovik.adapters.exchange.rendering.sdk.c_2.b.a;
                    // Throws NullPointerException when the manager is null; the catch below
                    // reports that as a failed store.
                    deviceManager.getClass();
                    Context context = AdMediationUtils.getContext();
                    // checkCallingOrSelfPermission returns 0 (PERMISSION_GRANTED) only when the
                    // permission is held; a null context or a denied permission reports an error
                    // to the web view instead of saving.
                    if (context == null || context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        webView.f("store_picture", "storePicture");
                    } else {
                        deviceManager.a(command.b);
                    }
                } catch (Exception exception) {
                    webView.f("Failed to store picture", "storePicture");
                    LogHelper.logError(exception, new StringBuilder("Failed to store picture: "), "zc");
                }
                break;
            case 5:
                l_2 adapterInitializer = (l_2) this.d;
                // Throws NullPointerException on a null target, and unlike case 4 nothing here
                // catches it.
                adapterInitializer.getClass();
                // The two branches mirror each other: with b() true, a result of 1 runs v0 at once
                // and anything else defers it through f; with b() false, a result of 1 defers it
                // through d and anything else runs it at once.
                if (com.velvovik.sdk.base.b_2.b()) {
                    int networkId = adapterInitializer.i;
                    int inUiInit = 0;
                    // Networks 4, 10 and 15 pass 1 as the first argument of e for key in_ui_init
                    // and all others pass 0, so network 10 passes 1 and network 3 passes 0; only a
                    // result of exactly 1 selects the first sub-branch.
                    if (networkId == 4 || networkId == 10 || networkId == 15) {
                        inUiInit = 1;
                    }
                    if (adapterInitializer.e(inUiInit, "in_ui_init") == 1) {
                        adapterInitializer.v0();
                    } else {
                        com.velvovik.sdk.base.b_2.f(new g_2(adapterInitializer, 4));
                    }
                } else {
                    int networkId = adapterInitializer.i;
                    int inUiInit = 0;
                    if (networkId == 4 || networkId == 10 || networkId == 15) {
                        inUiInit = 1;
                    }
                    if (adapterInitializer.e(inUiInit, "in_ui_init") == 1) {
                        com.velvovik.sdk.base.b_2.d(new g_2(adapterInitializer, 4));
                    } else {
                        adapterInitializer.v0();
                    }
                }
                break;
            case 6:
                b0_2 publisherInfo = (b0_2) this.d;
                try {
                    Context context = p_2.f.a;
                    // With no stored context no user agent is read, and n keeps its previous
                    // value.
                    Context applicationContext = context != null ? context.getApplicationContext() : null;
                    if (applicationContext != null) {
                        String defaultUserAgent = WebSettings.getDefaultUserAgent(applicationContext);
                        com.velvovik.mediation.c_2.a(2, publisherInfo, "DefaultUserAgent: " + defaultUserAgent);
                        // Only a non-empty agent that does not contain UNAVAILABLE replaces n; a
                        // null or empty result leaves the earlier value in place.
                        if (defaultUserAgent != null && defaultUserAgent.length() > 0 && !StringChecks.contains(defaultUserAgent, "UNAVAILABLE", false)) {
                            publisherInfo.n = defaultUserAgent;
                        }
                    }
                    UnitValue unit = UnitValue.INSTANCE;
                } catch (AssertionError error) {
                    throw error;
                } catch (Throwable throwable) {
                    com.velvovik.mediation.c_2.a(6, publisherInfo, "getDefaultUserAgent " + Log.getStackTraceString(throwable));
                }
                break;
            case 7:
                InMobiBannerAdapter.b((InMobiBanner) this.d);
                break;
            case 8:
                ((IUnityAdsInitializationListener) this.d).onInitializationComplete();
                break;
            case 9:
                ((io.appmetrica.analytics.impl.e_2) this.d).a();
                break;
            case 10:
                InterstitialAdLoader.b((Db) this.d);
                break;
            case 11:
                no.c((no) this.d);
                break;
            case 12:
                MintegralBannerAdapter.a((MintegralBannerAdapter) this.d);
                break;
            case 13:
                // Moves children that do not fit into the overflow container and shows the more button.
                OverflowLayoutHelper helper = (OverflowLayoutHelper) this.d;
                // Nothing happens unless both containers exist; the parent view is not checked for
                // null.
                ViewGroup viewGroup = helper.primaryContainer;
                if (viewGroup != null) {
                    ViewGroup viewGroup2 = helper.overflowContainer;
                    if (viewGroup2 != null) {
                        View view = helper.parentView;
                        int availableWidth = (view.getWidth() - view.getPaddingLeft()) - view.getPaddingRight();
                        // Restores every overflow child except the last to the front of the
                        // primary container; taking index count minus 2 and inserting at 0 keeps
                        // their order, so overflow [A, B, M] yields primary [A, B, ...] and leaves
                        // M.
                        while (viewGroup2.getChildCount() > 1) {
                            int childCount = viewGroup2.getChildCount() - 2;
                            View childAt = viewGroup2.getChildAt(childCount);
                            viewGroup2.removeViewAt(childCount);
                            viewGroup.addView(childAt, 0);
                        }
                        View view2 = helper.moreButton;
                        if (view2 != null) {
                            // 8 is View.GONE; the button stays hidden unless the row overflows.
                            view2.setVisibility(8);
                        }
                        View view3 = helper.spacing;
                        int measure = OverflowLayoutHelper.measure(view3);
                        // The total covers the spacing view and every primary child except the
                        // last one, which is never counted or moved.
                        int childCount2 = viewGroup.getChildCount() - 1;
                        for (int index = 0; index < childCount2; index++) {
                            measure += OverflowLayoutHelper.measure(viewGroup.getChildAt(index));
                        }
                        // On overflow the more button is shown (0 is View.VISIBLE) and its width
                        // added, then children leave from the front until the total fits. With
                        // available 300, spacing 20 and children 100, 100, 100 the total is 320; a
                        // 40-wide button makes 360; dropping the first child gives 260, so one
                        // child moves.
                        if (measure > availableWidth) {
                            if (view2 != null) {
                                view2.setVisibility(0);
                                measure += OverflowLayoutHelper.measure(view2);
                            }
                            ArrayList arrayList = new ArrayList();
                            int index = 0;
                            while (true) {
                                if (index >= childCount2) {
                                    break;
                                }
                                View childAt2 = viewGroup.getChildAt(index);
                                measure -= OverflowLayoutHelper.measure(childAt2);
                                arrayList.add(childAt2);
                                if (measure <= availableWidth) {
                                    break;
                                } else {
                                    index++;
                                }
                            }
                            // The list is empty only when no primary child was counted, and then
                            // run ends.
                            if (!arrayList.isEmpty()) {
                                viewGroup.removeViews(0, arrayList.size());
                                for (int added = 0; added < arrayList.size(); added++) {
                                    // Each moved child goes just before the overflow container's
                                    // last child, so moved children keep their order ahead of it.
                                    int insertIndex = viewGroup2.getChildCount() - 1;
                                    viewGroup2.addView((View) arrayList.get(added), insertIndex);
                                }
                                break;
                            } else {
                                return;
                            }
                        } else {
                            // When everything fits and the indicator is visible, the pending
                            // animator is cancelled and the main one started, but only if it has
                            // not started already.
                            View view4 = helper.indicatorView;
                            if (view4 != null && view4.getVisibility() == 0) {
                                ValueAnimator valueAnimator = helper.animator;
                                if (!valueAnimator.isStarted()) {
                                    helper.pendingAnimator.cancel();
                                    valueAnimator.start();
                                    break;
                                } else {
                                    return;
                                }
                            }
                        }
                    }
                }
                break;
            default:
                // Any selector other than 0 to 13 lands here, so the target must then be an r_2.
                r_2.d((r_2) this.d);
                break;
        }
    }
}
