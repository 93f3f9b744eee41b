/*
 * The target is held untyped and cast to AdContentBase only when run, so a target of another type
 * throws ClassCastException for kind 1. Any other kind does nothing.
 */
package com.velvovik.adapters.exchange.rendering.views.webview.mraid;

import com.velvovik.internal.content.AdContentBase;

/** Kind 1: loads an ad instance again after its ad was released. */
public final class ResetAdRunnable implements Runnable {

    private final Object target;
    private final int kind;

    public ResetAdRunnable(Object target, int kind) {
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
