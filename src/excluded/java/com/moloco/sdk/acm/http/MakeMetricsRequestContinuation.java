/*
 * Holds the paused state of PostMetricsRequestImpl.makeMetricsRequest between suspensions, with
 * L$0 and L$1 keeping a PostMetricsRequestImpl and a w_2 across them. On resume, invokeSuspend
 * saves the value, flags label and calls makeMetricsRequest again with this object. Any outcome
 * other than the suspension marker is wrapped in m_2.
 */
package com.moloco.sdk.acm.http;

import java.io.Serializable;

import ml.m_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import xk.w_2;

/**
 * Continuation state of PostMetricsRequestImpl.makeMetricsRequest.
 */
@tl.f_2(c = "com.moloco.sdk.acm.http.PostMetricsRequestImpl", f = "PostMetricsRequest.kt", l = {145, 82}, m = "makeMetricsRequest-BWLJW6A")
public final class MakeMetricsRequestContinuation extends tl.d_2 {
    public PostMetricsRequestImpl L$0;
    public w_2 L$1;
    public final PostMetricsRequestImpl this$0;
    public Object result;
    public int label;

    public MakeMetricsRequestContinuation(PostMetricsRequestImpl postMetricsRequestImpl, tl.d_2 continuation) {
        super(continuation);
        this.this$0 = postMetricsRequestImpl;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        // Only this continuation is passed with content; the other arguments are 0L and null.
        Serializable outcome = this.this$0.makeMetricsRequest(0L, null, null, this);
        return outcome == sl.a_2.COROUTINE_SUSPENDED ? outcome : new m_2<>(outcome);
    }
}
