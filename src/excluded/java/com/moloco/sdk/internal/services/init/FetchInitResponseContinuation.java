/*
 * Holds the paused state of InitServiceImpl.fetchInitResponse: an app key, mediation info and a
 * metrics recorder are kept in public fields. On resumption the incoming result is recorded and
 * control passes back into the owner method.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.publisher.MediationInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.internal.services.init.InitServiceImpl", f = "InitService.kt", l = {94, 107}, m = "fetchInitResponse")
public final class FetchInitResponseContinuation extends ContinuationImpl {

	public InitServiceImpl serviceImpl;
	public String appKey;
	public MediationInfo mediationInfo;
	public MetricsRecorder recorder;
	public int stateBits;
	public Object result;
	public final InitServiceImpl owner;

	public FetchInitResponseContinuation(InitServiceImpl owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	@Nullable
	public final Object invokeSuspend(@NotNull Object result) {
		this.result = result;
		// Setting the sign bit flags this instance as resumed; null is passed for each argument,
		// so the call depends on the state held in this object.
		this.stateBits |= Integer.MIN_VALUE;
		return owner.fetchInitResponse(null, null, null, this);
	}
}
