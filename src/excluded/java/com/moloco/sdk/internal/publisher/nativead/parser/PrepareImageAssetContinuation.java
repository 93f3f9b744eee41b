/*
 * Saves the state of the suspend function prepareImageAsset in PrepareNativeAssetsKt so that the
 * function can pause and later resume. The image asset, the last result and the label persist on
 * this object between calls. invokeSuspend stores the result it is handed and calls the function
 * again with this object as its continuation.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Gives debuggers and stack traces the source file and function name, plus one suspension point.
 */
@DebugMetadata(c = "com.moloco.sdk.internal.publisher.nativead.parser.PrepareNativeAssetsKt", f = "PrepareNativeAssets.kt", l = {113}, m = "prepareImageAsset")
public final class PrepareImageAssetContinuation extends ContinuationImpl {
    // Image asset kept across the suspension, so it is still there when the function resumes.
    public com.moloco.sdk.internal.publisher.nativead.model.NativeAdAssets.Asset.Image imageAsset;

    public Object resultValue;
    public int labelState;

    // Stub constructor that always throws.
    public PrepareImageAssetContinuation() {
        super(null);
        throw null;
    }

    public PrepareImageAssetContinuation(final Continuation continuation) {
        super(continuation);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(
        @NotNull final Object result) {
        resultValue = result;
        // Setting the sign bit of the label marks this object as one being resumed, not a new
        // caller's continuation.
        labelState |= Integer.MIN_VALUE;
        return PrepareNativeAssetsKt.prepareImageAsset(null, null, this);
    }
}
