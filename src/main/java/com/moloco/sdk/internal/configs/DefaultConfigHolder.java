package com.moloco.sdk.internal.configs;

import org.jetbrains.annotations.NotNull;

/**
 * Default configuration values of the SDK.
 */
public final class DefaultConfigHolder {

    // --Crash Reporting Config--
    @NotNull
    public static final CrashReportingConfig DEFAULT = new CrashReportingConfig(false, "");
}
