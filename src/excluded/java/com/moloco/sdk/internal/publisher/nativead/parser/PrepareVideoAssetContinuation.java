/*
 * Saves the state of prepareVideoAsset-exY8QGI, which has two suspension points. The video asset,
 * the VastAd, the time value, the last result and the label persist on this object. On resumption,
 * invokeSuspend records the result and calls prepareVideoAsset again with this object, so the
 * function resumes from its stored label.
 */
package com.moloco.sdk.internal.publisher.nativead.parser;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.internal.publisher.nativead.parser.PrepareNativeAssetsKt", f = "PrepareNativeAssets.kt", l = {148, 155}, m = "prepareVideoAsset-exY8QGI")
public final class PrepareVideoAssetContinuation extends ContinuationImpl {
    // Video asset kept across both suspension points.
    public com.moloco.sdk.internal.publisher.nativead.model.NativeAdAssets.Asset.Video videoAsset;

    // Holds the VastAd across a suspension, so it is still available when the function resumes.
    public com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastAd vastAd;

    // Millisecond value passed back in on each resumption.
    public long timeMillis;
    public Object resultValue;
    public int labelState;

    // Stub constructor that always throws.
    public PrepareVideoAssetContinuation() {
        super(null);
        throw null;
    }

    public PrepareVideoAssetContinuation(final Continuation continuation) {
        super(continuation);
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull final Object result) {
        resultValue = result;
        // Sets the sign bit of the label to mark the object as resumed, then re-enters with the
        // state saved above.
        labelState |= Integer.MIN_VALUE;
        return PrepareNativeAssetsKt.prepareVideoAsset(null, null, 0L, this);
    }
}
