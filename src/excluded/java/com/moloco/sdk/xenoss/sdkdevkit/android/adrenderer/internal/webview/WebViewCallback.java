package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;

import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer;
import com.unity3d.services.core.di.ServiceProvider;
import com.unity3d.services.core.di.ServicesRegistry;
import com.unity3d.services.core.di.UnityAdsModule;

import flow.StateHolder;

import functions.Provider2;

import stdlib.Unit;

import yads.AdLoader;

/**
 * No-argument callback whose behaviour depends on kind. With kind 0 it runs the second object as a
 * Provider2, but only when the first, a StateHolder, holds true. With 1, 2 or any other value it
 * passes the two stored objects to a static call and returns that call's result.
 */
public final class WebViewCallback implements Provider2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public WebViewCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Each case casts first and second differently, so they must match kind or invoke throws
        // ClassCastException; for example, kind 5 falls to default and needs a Context and an
        // AdLoader.
        switch (this.kind) {
            case 0: {
                // Unboxing throws NullPointerException if the holder's value is null.
                boolean shouldInvoke = ((Boolean) ((StateHolder) this.first).getValue()).booleanValue();
                if (shouldInvoke) {
                    ((Provider2) this.second).invoke();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                return HandleInvocationsFromAdViewer.l((AdObject) this.second, (HandleInvocationsFromAdViewer) this.first);
            }
            case 2: {
                return ServiceProvider.M((UnityAdsModule) this.first, (ServicesRegistry) this.second);
            }
            default: {
                return AdLoader.load((Context) this.first, (AdLoader) this.second);
            }
        }
    }
}
