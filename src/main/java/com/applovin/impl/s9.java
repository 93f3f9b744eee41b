package com.applovin.impl;

import ads.AdError2;

import com.velvovik.internal.content.AbstractAdContent2;
import com.velvovik.mediation.core.MediationAd;

/** Delivers an ad error to the ad instance on the main thread (kind 3; the only kind the SDK posts). */
public final class s9 implements Runnable {

    private final int kind;
    private final Object target;
    private final Object ad;
    private final Object error;

    public s9(int kind, Object target, Object ad, Object error) {
        this.kind = kind;
        this.target = target;
        this.ad = ad;
        this.error = error;
    }

    @Override
    public void run() {
        if (kind == 3) ((AbstractAdContent2) target).onAdFailed((MediationAd) ad, (AdError2) error);
    }
}
