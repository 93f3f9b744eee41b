// Stand-in for the Moloco SDK's VAST renderer
// (defaultVastIconView in com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose): the
// renderer is missing, so there is no icon view to make.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose

fun defaultVastIconView(): Any? = null
