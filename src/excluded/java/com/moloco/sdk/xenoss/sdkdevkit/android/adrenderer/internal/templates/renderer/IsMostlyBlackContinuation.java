/*
 * Keeps the suspended state of WebViewRenderingChecker.isMostlyBlack between resumptions: the
 * bitmap under check, the last result received, and a label recording the point at which to
 * resume.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import android.graphics.Bitmap;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.WebViewRenderingChecker", f = "WebViewRenderingChecker.kt", l = {34}, m = "isMostlyBlack")
public final class IsMostlyBlackContinuation extends ContinuationImpl {
    public Bitmap bitmap;
    public final WebViewRenderingChecker checker;
    public Object result;
    public int label;

    public IsMostlyBlackContinuation(WebViewRenderingChecker webViewRenderingChecker, ContinuationImpl continuation) {
        super(continuation);
        this.checker = webViewRenderingChecker;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The sign bit of label flags a resumption, and isMostlyBlack is then re-entered with this
        // object in place of its original null and 0.0f arguments.
        this.label |= Integer.MIN_VALUE;
        return this.checker.isMostlyBlack(null, 0.0f, this);
    }
}
