/*
 * Runs one of several actions chosen by selector c on a target and an argument; the constructor
 * stores its second parameter as the target e and its third as the argument d. The default branch
 * runs a wrapped Runnable, and when it throws, reports the exception to the TaskHolder's enclosing
 * handler and then rethrows it, so the caller still sees the failure.
 */
package com.applovin.adview;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.x2_2;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.ironsource.sdk.controller.v_2;

import tasks.TaskHolder;

import yads.lv3;
import yads.nv3;

public final class e_2 implements Runnable {

    public final Object d;
    public final int c;
    public final Object e;

    public e_2(int i, Object obj, Object obj2) {
        this.c = i;
        this.e = obj;
        this.d = obj2;
    }

    @Override
    public final void run() {
        // Every branch casts both values without checking, so mismatched types fail with
        // ClassCastException only when run executes.
        Object argument = this.d;
        Object target = this.e;
        switch (this.c) {
            case 0:
                AppLovinFullscreenActivity.e((AppLovinFullscreenActivity) target, (Long) argument);
                break;
            case 1:
                MaxFullscreenAdImpl.p((MaxFullscreenAdImpl) target, (Long) argument);
                break;
            case 2:
                x2_2.A((AppLovinAdVideoPlaybackListener) target, (AppLovinAd) argument);
                break;
            case 3:
                v_2.s_2.i((v_2.s_2) target, (String) argument);
                break;
            case 4:
                ((nv3) target).a((lv3) argument);
                break;
            default:
                // Reports the failure, then rethrows it.
                Runnable runnable = (Runnable) target;
                try {
                    runnable.run();
                    break;
                } catch (Exception exception) {
                    ((TaskHolder) argument).this$0.handleException(exception);
                    throw exception;
                }
        }
    }
}
