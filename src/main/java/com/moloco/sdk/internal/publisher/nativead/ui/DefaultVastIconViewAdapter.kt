package com.moloco.sdk.internal.publisher.nativead.ui

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.defaultVastIconView

/**
 * Function reference to [defaultVastIconView].
 */
internal val DefaultVastIconViewAdapter = ::defaultVastIconView
