package com.applovin.impl.sdk;

import com.velvovik.internal.content.AdContentBase;
import com.velvovik.internal.content.AdContentLoader;
import com.velvovik.internal.main.MainAdAdapter;

/**
 * Kind 1: the main adapter has initialized while a load waited for it, so the ad instance picks its
 * source again and the loader starts over with it.
 */
public final class n1_2 implements Runnable {

    private final int kind;
    private final Object content;
    private final Object adapter;
    private final Object loader;

    public n1_2(int kind, Object content, Object adapter, Object loader) {
        this.kind = kind;
        this.content = content;
        this.adapter = adapter;
        this.loader = loader;
    }

    @Override
    public void run() {
        if (kind != 1) return;
        ((AdContentBase) content).selectLoader((MainAdAdapter) adapter);
        ((AdContentLoader) loader).initAdapter();
    }
}
