package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import com.velvovik.internal.content.AdContentBase;

/** Kind 1: starts the load of an ad instance in its request's format. */
public final class LoadRunnable implements Runnable {

    private final Object target;
    private final int kind;

    public LoadRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            AdContentBase content = (AdContentBase) target;
            content.load(content.request.getFormat());
        }
    }
}
