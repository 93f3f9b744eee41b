/*
 * Supplies one shared Function0 whose invoke returns null on every call; INSTANCE is reused.
 */
package com.moloco.sdk.internal.error.api;

/**
 * Function that always returns null.
 */
public final class NullSupplier implements kotlin.jvm.functions.Function0<Object> {
    public static final NullSupplier INSTANCE = new NullSupplier();

    @Override
    public final Object invoke() {
        return null;
    }
}
