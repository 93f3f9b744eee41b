/*
 * Carries seven fixed crash-reporting limits as an immutable value with field-wise equals,
 * hashCode and toString. DEFAULT allows 20 stored reports, 10 delivery attempts, 5 ANRs per scan,
 * 40 threads per ANR, 250 frames per stack and a cause chain of 20, with a TTL of 864000000 ms.
 */
package com.moloco.sdk.internal.error.crash;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Local safety limits for crash reporting.
 */
public final class CrashReportingTunables {
    public final int maxStoredReports;
    public final int maxDeliveryAttempts;
    public final long reportTtlMs;
    public final int maxAnrsPerScan;
    public final int maxThreadsPerAnr;
    public final int maxFramesPerStack;
    public final int maxCauseChainDepth;

    /**
     * Parameter order differs from field order: reportTtlMs comes last, after the per-scan and
     * per-stack limits, so positional calls must put the long at the end.
     */
    public CrashReportingTunables(final int maxStoredReports, final int maxDeliveryAttempts, final int maxAnrsPerScan, final int maxThreadsPerAnr, final int maxFramesPerStack, final int maxCauseChainDepth, final long reportTtlMs) {
        this.maxStoredReports = maxStoredReports;
        this.maxDeliveryAttempts = maxDeliveryAttempts;
        this.reportTtlMs = reportTtlMs;
        this.maxAnrsPerScan = maxAnrsPerScan;
        this.maxThreadsPerAnr = maxThreadsPerAnr;
        this.maxFramesPerStack = maxFramesPerStack;
        this.maxCauseChainDepth = maxCauseChainDepth;
    }

    /**
     * Two instances are equal only when all seven fields match; instanceof is enough because the
     * class is final, so no subclass can break symmetry.
     */
    @Override
    public final boolean equals(@Nullable final Object other) {
        if (this == other) return true;
        if (!(other instanceof CrashReportingTunables)) return false;
        CrashReportingTunables that = (CrashReportingTunables) other;
        if (this.maxStoredReports != that.maxStoredReports) return false;
        if (this.maxDeliveryAttempts != that.maxDeliveryAttempts) return false;
        if (this.reportTtlMs != that.reportTtlMs) return false;
        if (this.maxAnrsPerScan != that.maxAnrsPerScan) return false;
        if (this.maxThreadsPerAnr != that.maxThreadsPerAnr) return false;
        if (this.maxFramesPerStack != that.maxFramesPerStack) return false;
        if (this.maxCauseChainDepth != that.maxCauseChainDepth) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, covering the same fields that
        // equals compares; int overflow simply wraps. Long.hashCode of 864000000 equals the value
        // itself, since it is below 2^31.
        int result = Integer.hashCode(this.maxStoredReports) * 31;
        result = ((result + Integer.hashCode(this.maxDeliveryAttempts)) * 31 + Long.hashCode(this.reportTtlMs)) * 31;
        result = (result + Integer.hashCode(this.maxAnrsPerScan)) * 31;
        result = (result + Integer.hashCode(this.maxThreadsPerAnr)) * 31;
        result = (result + Integer.hashCode(this.maxFramesPerStack)) * 31;
        return Integer.hashCode(this.maxCauseChainDepth) + result;
    }

    @Override
    @NotNull
    public final String toString() {
        // Lists the fields in declaration order, so DEFAULT begins
        // CrashReportingTunables(maxStoredReports=20, maxDeliveryAttempts=10,
        // reportTtlMs=864000000.
        return new StringBuilder("CrashReportingTunables(maxStoredReports=").append(this.maxStoredReports)
                .append(", maxDeliveryAttempts=").append(this.maxDeliveryAttempts).append(", reportTtlMs=").append(this.reportTtlMs)
                .append(", maxAnrsPerScan=").append(this.maxAnrsPerScan).append(", maxThreadsPerAnr=").append(this.maxThreadsPerAnr)
                .append(", maxFramesPerStack=").append(this.maxFramesPerStack).append(", maxCauseChainDepth=").append(this.maxCauseChainDepth).append(')').toString();
    }

    // Report TTL of 10 days.
    @NotNull
    public static final CrashReportingTunables DEFAULT = new CrashReportingTunables(20, 10, 5, 40, 250, 20, 864000000L);
}
