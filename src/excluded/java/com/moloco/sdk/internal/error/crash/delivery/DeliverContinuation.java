/*
 * Carries the state of a suspended attemptDelivery call on a CrashReportSender: the timestamp,
 * report id and CrashReport2 kept between steps, plus the latest result and a step label. Resuming
 * it stores the result and calls attemptDelivery again with itself.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import tl.d_2;
import tl.f_2;

import com.moloco.sdk.internal.error.crash.model.CrashReport2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@f_2(c = "com.moloco.sdk.internal.error.crash.delivery.SendPendingCrashReportsUseCaseImpl", f = "SendPendingCrashReportsUseCase.kt", l = {81, 85, 104, 106, 114, 118, 124}, m = "deliver")
public final class DeliverContinuation extends d_2 {
    public Object result;
    public int label;
    public long timestamp;
    public Object reportId;
    public CrashReport2 report;
    public final CrashReportSender this$0;

    public DeliverContinuation(
            @NotNull CrashReportSender report, @Nullable d_2 $completion) {
        super($completion);
        this.this$0 = report;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // ORing in Integer.MIN_VALUE sets the sign bit of label and leaves its lower bits as they
        // were.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.attemptDelivery(0L, this);
    }
}
