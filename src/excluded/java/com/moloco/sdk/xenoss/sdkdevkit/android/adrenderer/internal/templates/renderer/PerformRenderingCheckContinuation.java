/*
 * Keeps the suspended state of TemplateWebView.performRenderingCheck between resumptions: the
 * owning view, a pending RenderingError, the web view in use, the last result and a resume label.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@DebugMetadata(c = "com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.TemplateWebView", f = "TemplateWebView.kt", l = {133}, m = "performRenderingCheck")
public final class PerformRenderingCheckContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TemplateWebView owner;
    public RenderingError pendingError;
    public TemplateWebView webView;

    public PerformRenderingCheckContinuation(TemplateWebView templateWebView, ContinuationImpl continuation) {
        super(continuation);
        this.owner = templateWebView;
    }

    @Override
    @Nullable
    public final Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering performRenderingCheck with this object, so
        // the call resumes from the stored label instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return TemplateWebView.performRenderingCheck(this.owner, null, this);
    }
}
