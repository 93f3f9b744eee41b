/*
 * Combines the companion renderer, render target and UI container roles in one type, so a single
 * object can serve where all three are needed.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.UiContainer;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.RenderTarget;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.CompanionRenderer;

public interface VastRenderHost extends CompanionRenderer, RenderTarget, UiContainer {
}
