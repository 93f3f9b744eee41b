/*
 * Wraps one Android Context, fixed at construction and exposed as a public final field.
 */
package com.moloco.sdk.internal.error.crash.anr;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

/**
 * Holds an Android {@link Context}.
 */
public final class AnrContextHolder {
    @NotNull
    public final Context context;

    public AnrContextHolder(@NotNull Context context) {
        this.context = context;
    }
}
