package com.applovin.impl;

import com.velvovik.internal.content.AdContentBase;
import com.velvovik.mediation.core.MediationAd;

/** Tells the ad instance its ad is ready to show (kind 2; the only kind the SDK posts). */
public final class md_2 implements Runnable {

    private final int kind;
    private final Object target;
    private final Object ad;

    public md_2(int kind, Object target, Object ad) {
        this.kind = kind;
        this.target = target;
        this.ad = ad;
    }

    @Override
    public void run() {
        if (kind == 2) ((AdContentBase) target).onContentReady((MediationAd) ad);
    }
}
