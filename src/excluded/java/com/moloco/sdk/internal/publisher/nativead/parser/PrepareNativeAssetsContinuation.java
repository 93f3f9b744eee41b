/*
 * Saves the state of prepareNativeAssets-exY8QGI between its two suspension points. The time
 * value, the intermediate assets state and the asset list persist on this object. On each
 * resumption, invokeSuspend records the result, marks the label and calls prepareNativeAssets
 * again with this object, so the function picks up where it paused.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/* compiled from: PrepareNativeAssets.kt */
@DebugMetadata(c = "com.moloco.sdk.internal.publisher.nativead.parser.PrepareNativeAssetsKt", f = "PrepareNativeAssets.kt", l = {37,58}, m = "prepareNativeAssets-exY8QGI")
public final class PrepareNativeAssetsContinuation extends ContinuationImpl {
    // Millisecond value kept across suspensions, so it is still available after each resumption.
    public long timeMillis;
    // Kept as Object because the shown code gives it no narrower type.
    public Object assetsState;
    // Raw List that holds the assets gathered so far while the function is paused.
    public List assets;

    public Object resultValue;
    public int labelState;

    // Stub constructor that always throws.
    public PrepareNativeAssetsContinuation() {
        super(null);
        throw null;
    }

    public PrepareNativeAssetsContinuation(final Continuation continuation) {
        super(continuation);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(
        @NotNull final Object result) {
        resultValue = result;
        // Sets the sign bit before re-entry so that this continuation counts as resumed. The low
        // bits keep the label.
        labelState |= Integer.MIN_VALUE;
        return PrepareNativeAssetsKt.prepareNativeAssets(null, null, 0L, this);
    }
}
