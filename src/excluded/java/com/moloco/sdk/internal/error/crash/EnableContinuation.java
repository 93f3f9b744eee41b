/*
 * Keeps the paused state of CrashReportingServiceImpl.enable, with L$0, L$1 and L$2 holding the
 * service, a CrashReportingConfig and a String across suspensions. invokeSuspend stores the
 * resumed value, sets the top bit of label, and re-enters enable with a null config and itself.
 */
package com.moloco.sdk.internal.error.crash;

import com.moloco.sdk.internal.configs.CrashReportingConfig;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Continuation state of CrashReportingServiceImpl.enable.
 */
@tl.f_2(c = "com.moloco.sdk.internal.error.crash.CrashReportingServiceImpl", f = "CrashReportingService.kt", l = {92, 109}, m = "enable")
public final class EnableContinuation extends tl.d_2 {
    public CrashReportingServiceImpl L$0;
    public CrashReportingConfig L$1;
    public String L$2;
    public final CrashReportingServiceImpl this$0;
    public Object result;
    public int label;

    public EnableContinuation(CrashReportingServiceImpl crashReportingServiceImpl, tl.d_2 continuation) {
        super(continuation);
        this.this$0 = crashReportingServiceImpl;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Unlike the metrics continuations, the outcome is returned as is, without wrapping.
        return this.this$0.enable(null, this);
    }
}
