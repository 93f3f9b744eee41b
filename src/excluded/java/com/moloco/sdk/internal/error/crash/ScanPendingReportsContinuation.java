/*
 * Keeps the paused state of CrashReportingServiceImpl.scanPendingReports, with L$0 holding the
 * service across suspensions. On resume, invokeSuspend stores the value, flags label and calls
 * scanPendingReports with this object as its only argument.
 */
package com.moloco.sdk.internal.error.crash;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Continuation state of CrashReportingServiceImpl.scanPendingReports.
 */
@tl.f_2(c = "com.moloco.sdk.internal.error.crash.CrashReportingServiceImpl", f = "CrashReportingService.kt", l = {214, 216}, m = "scanPendingReports")
public final class ScanPendingReportsContinuation extends tl.d_2 {
    public CrashReportingServiceImpl L$0;
    public final CrashReportingServiceImpl this$0;
    public Object result;
    public int label;

    public ScanPendingReportsContinuation(CrashReportingServiceImpl crashReportingServiceImpl, tl.d_2 continuation) {
        super(continuation);
        this.this$0 = crashReportingServiceImpl;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // OR-ing in Integer.MIN_VALUE sets the sign bit and leaves the lower bits of label as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.scanPendingReports(this);
    }
}
