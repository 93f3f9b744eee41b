/*
 * Holds the state of a suspended enqueueAllPending call on a WorkManagerCrashReportScheduler. On
 * resume it saves the incoming result, sets the sign bit of label and calls enqueueAllPending
 * again with itself as the continuation.
 */
package com.moloco.sdk.internal.error.crash.delivery;

import tl.d_2;
import tl.f_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@f_2(c = "com.moloco.sdk.internal.error.crash.delivery.CrashReportDeliveryImpl", f = "CrashReportDelivery.kt", l = {64}, m = "enqueueAllPending")
public final class EnqueueAllPendingContinuation extends d_2 {
    // The constructor binds only this$0, so this field starts null.
    public WorkManagerCrashReportScheduler delivery;
    public Object result;
    public int label;
    public final WorkManagerCrashReportScheduler this$0;

    public EnqueueAllPendingContinuation(
            @NotNull WorkManagerCrashReportScheduler delivery, @Nullable d_2 $completion) {
        super($completion);
        this.this$0 = delivery;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.enqueueAllPending(this);
    }
}
