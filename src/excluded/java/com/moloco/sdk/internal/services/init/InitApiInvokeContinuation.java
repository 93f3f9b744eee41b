/*
 * Keeps the state of InitApiImpl.invoke across its suspensions, including a metrics timer and
 * device and app info, and re-enters invoke with itself when the awaited work completes.
 */
package com.moloco.sdk.internal.services.init;

import com.moloco.sdk.acm.MetricsTimer;
import com.moloco.sdk.acm.recorder.MetricsRecorder;
import com.moloco.sdk.internal.services.AppInfo;
import com.moloco.sdk.internal.services.DeviceInfo;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.internal.services.init.InitApiImpl", f = "InitApi.kt", l = {70, 172, 114}, m = "invoke")
public final class InitApiInvokeContinuation extends ContinuationImpl {

	// Untyped slots whose contents are whatever the owner stores; they survive each resumption
	// because this same instance is handed back.
	public Object requestId;
	public InitApiImpl apiImpl;
	public MetricsRecorder recorder;
	public MetricsTimer metricsTimer;
	public DeviceInfo initRequest;
	public AppInfo serviceImpl;
	public Object mediationInfo;
	public int stateBits;
	public Object result;
	public final InitApiImpl owner;

	public InitApiInvokeContinuation(InitApiImpl owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	@Nullable
	public final Object invokeSuspend(@NotNull Object result) {
		this.result = result;
		// Marks the instance as resumed through the sign bit before re-entry; the three null
		// arguments leave the owner working from the saved fields.
		this.stateBits |= Integer.MIN_VALUE;
		return owner.invoke(null, null, null, this);
	}
}
