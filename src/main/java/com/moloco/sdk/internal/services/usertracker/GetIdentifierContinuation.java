/*
 * Stores the paused state of UserTrackerServiceImpl.getIdentifier, two identifier slots and the
 * pending result, and on resumption hands itself back to getIdentifier so the lookup carries on.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.internal.services.usertracker.UserTrackerServiceImpl", f = "UserTrackerService.kt", l = {48, 33, 36}, m = "getIdentifier")
public final class GetIdentifierContinuation extends ContinuationImpl {

	public Object firstId;
	public Object secondId;
	public int stateBits;
	public Object result;
	public final UserTrackerServiceImpl owner;

	public GetIdentifierContinuation(UserTrackerServiceImpl owner, ContinuationImpl continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	@Nullable
	public final Object invokeSuspend(@NotNull Object result) {
		this.result = result;
		// The sign bit marks this as a resumption rather than a fresh call.
		this.stateBits |= Integer.MIN_VALUE;
		return owner.getIdentifier(this);
	}
}
