/*
 * Carries the paused state of InitServiceImpl.performInit, an event recorder and a metrics timer,
 * so both outlive a suspension. Resuming stores the result and calls performInit again with this
 * object.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.MetricsTimer;
import com.moloco.sdk.acm.recorder.EventRecorder;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.internal.services.init.InitServiceImpl", f = "InitService.kt", l = 68, m = "performInit")
public final class PerformInitContinuation extends ContinuationImpl {

	public EventRecorder recorder;
	public MetricsTimer metricsTimer;
	public int stateBits;
	public Object result;
	public final InitServiceImpl owner;

	public PerformInitContinuation(InitServiceImpl owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	@Nullable
	public final Object invokeSuspend(@NotNull Object result) {
		this.result = result;
		// The sign bit marks resumption; appKey and mediationInfo are passed as null.
		this.stateBits |= Integer.MIN_VALUE;
		return owner.performInit(null, null, this);
	}
}
