/*
 * Holds the state of a suspended call that resumes through saveReport on a CrashReportSender,
 * keeping the sender and a report JSON string between steps.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import tl.d_2;
import tl.f_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@f_2(c = "com.moloco.sdk.internal.error.crash.delivery.SendPendingCrashReportsUseCaseImpl", f = "SendPendingCrashReportsUseCase.kt", l = {77}, m = "sendReport")
public final class SendReportContinuation extends d_2 {
    public Object result;
    public int label;
    public CrashReportSender savedUseCase;
    public String reportJson;
    public final CrashReportSender this$0;

    public SendReportContinuation(
            @NotNull CrashReportSender useCase, @Nullable d_2 $completion) {
        super($completion);
        this.this$0 = useCase;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // ORing Integer.MIN_VALUE marks the sign bit of label without touching its lower bits
        // before saveReport receives this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.saveReport(0L, null, this);
    }
}
