/*
 * Holds what loadReport keeps across suspension on a CrashReportSender: the sender, two report
 * lists, an iterator, a current report id and two int counters. Resuming stores the result, sets
 * the sign bit of label and calls loadReport(null, this).
 */
package com.moloco.sdk.internal.error.crash.delivery;

import java.util.Iterator;
import java.util.List;

import tl.d_2;
import tl.f_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@f_2(c = "com.moloco.sdk.internal.error.crash.delivery.SendPendingCrashReportsUseCaseImpl", f = "SendPendingCrashReportsUseCase.kt", l = {131, 134, 145}, m = "sendAllPending")
public final class SendAllPendingContinuation extends d_2 {
    public Object result;
    public int label;
    public CrashReportSender savedUseCase;
    public List reports;
    public List remaining;
    public Iterator iterator;
    public String reportId;
    public int count;
    public int index;
    public final CrashReportSender this$0;

    public SendAllPendingContinuation(
            @NotNull CrashReportSender useCase, @Nullable d_2 $completion) {
        super($completion);
        this.this$0 = useCase;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // Setting the sign bit keeps the lower bits of label unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadReport(null, this);
    }
}
