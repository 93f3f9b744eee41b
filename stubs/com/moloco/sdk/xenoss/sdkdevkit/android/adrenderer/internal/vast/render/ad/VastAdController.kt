// Stand-in for the Moloco SDK's VAST renderer
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.VastAdController): the controller of a
// VAST ad, with the one action VastAdCallbackAdapter calls.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

interface VastAdController {
    fun performAction()
}
