/*
 * Records where a suspended PostMetricsRequestImpl.execute call stopped and re-enters it on
 * resume. invokeSuspend stores the resumed value, flags label, and calls execute again with itself
 * as the continuation. It returns the suspension marker unchanged, or wraps any other outcome in
 * m_2.
 */
package com.moloco.sdk.acm.http;

import ml.m_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Continuation state of PostMetricsRequestImpl.execute.
 */
@tl.f_2(c = "com.moloco.sdk.acm.http.PostMetricsRequestImpl", f = "PostMetricsRequest.kt", l = 54, m = "execute-0E7RQCE")
public final class ExecuteContinuation extends tl.d_2 {
    public final PostMetricsRequestImpl this$0;
    public Object result;
    public int label;

    public ExecuteContinuation(PostMetricsRequestImpl postMetricsRequestImpl, tl.d_2 continuation) {
        super(continuation);
        this.this$0 = postMetricsRequestImpl;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        // OR-ing in Integer.MIN_VALUE sets the sign bit and keeps the lower bits of label.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.this$0.execute(null, null, this);
        return outcome == sl.a_2.COROUTINE_SUSPENDED ? outcome : new m_2<>(outcome);
    }
}
