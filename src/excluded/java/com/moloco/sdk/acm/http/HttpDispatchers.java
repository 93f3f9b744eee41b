package com.moloco.sdk.acm.http;

import app.dispatch2.j1_2;

import ml.p_2;

import org.jetbrains.annotations.NotNull;

/**
 * Holds the lazily created executor of the metrics HTTP layer.
 */
public final class HttpDispatchers {
    /**
     * Created on first access.
     */
    @NotNull
    public static final p_2 lazyExecutor = ml.h_2.b(new j1_2(2));
}
