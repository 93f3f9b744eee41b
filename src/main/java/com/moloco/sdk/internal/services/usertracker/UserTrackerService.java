/*
 * Declares one suspending lookup that yields a String identifier through the given continuation.
 */
package com.moloco.sdk.internal.services.usertracker;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface UserTrackerService {

    @Nullable
    Object getIdentifier(@NotNull Continuation<? super String> continuation);
}
