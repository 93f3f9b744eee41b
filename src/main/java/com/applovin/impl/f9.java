package com.applovin.impl;

import com.velvovik.internal.content.AdContentLoader;

/** Loads the content of a loader on the thread it is run on (kind 3; the only kind the SDK posts). */
public final class f9 implements Runnable {

    private final Object target;
    private final int kind;

    public f9(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 3) ((AdContentLoader) target).loadContent();
    }
}
