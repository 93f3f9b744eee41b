package com.applovin.impl;

import com.velvovik.internal.content.banner.BannerAdContent;

/** Kind 3: a banner drops its single-use ad before loading the next one. */
public final class kb_2 implements Runnable {

    private final Object target;
    private final int kind;

    public kb_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) BannerAdContent.resetAdState((BannerAdContent) target);
    }
}
