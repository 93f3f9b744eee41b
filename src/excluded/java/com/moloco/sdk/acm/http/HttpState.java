package com.moloco.sdk.acm.http;

import ml.p_2;

import org.jetbrains.annotations.NotNull;

/**
 * Shared state of the metrics HTTP layer.
 */
public final class HttpState {
    /**
     * Mutable statics with no initializer: null until assigned, then shared by every caller.
     */
    public static kk.a_2 client;

    public static String userAgent;

    /**
     * Created on first access.
     */
    @NotNull
    public static final p_2 lazyDispatcher = ml.h_2.b(new com.ironsource.environment.thread.d_2(1));
}
