/*
 * No-argument callback that dispatches on kind. With kind 0 it runs the second object as a
 * Provider2 when the StateHolder in first holds true. With 1, 2 or any other value it hands the
 * two stored objects to a static call and returns that call's result.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;

import flow.StateHolder;

import functions.Provider2;

import stdlib.Unit;

import yads.LaunchParams;
import yads.ScreenLauncher;
import yads.ShowRequest;
import yads.ShowRequestHandler;

public final class WebViewSwitchCallback implements Provider2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public WebViewSwitchCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        Object second = this.second;
        Object first = this.first;
        // Each case casts first and second to different types, so the pair given to the
        // constructor must match kind, or ClassCastException follows.
        switch (this.kind) {
            case 0:
                float cornerRadius = WebViewAdScreens.adPolicyCornerRadius;
                boolean shouldInvoke = ((Boolean) ((StateHolder) first).getValue()).booleanValue();
                if (shouldInvoke) {
                    ((Provider2) second).invoke();
                }
                // Kind 0 returns Unit whether or not the provider ran.
                return Unit.INSTANCE;
            case 1:
                HandleInvocationsFromAdViewer handleInvocationsFromAdViewer = (HandleInvocationsFromAdViewer) first;
                return HandleInvocationsFromAdViewer.t((AdObject) second, handleInvocationsFromAdViewer);
            case 2:
                return ScreenLauncher.launch((ScreenLauncher) first, (LaunchParams) second);
            default:
                return ShowRequestHandler.handle((ShowRequestHandler) first, (ShowRequest) second);
        }
    }
}
