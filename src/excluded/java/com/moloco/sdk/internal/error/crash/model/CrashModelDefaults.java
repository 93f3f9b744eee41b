package com.moloco.sdk.internal.error.crash.model;

import fn.q_2;
import fn.r_2;

import org.jetbrains.annotations.NotNull;

public final class CrashModelDefaults {
    /**
     * Built once when the class loads; share it rather than building another.
     */
    @NotNull
    public static final q_2 json = r_2.a(new CrashJsonConfigurer(0));
}
