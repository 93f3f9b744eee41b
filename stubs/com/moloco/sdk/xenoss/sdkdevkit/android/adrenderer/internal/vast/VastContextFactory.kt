// Stand-in for the Moloco SDK's VAST renderer
// (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastContextFactory): only what the merged-lambda
// classes call; the renderer is missing, so the context it is given is the VAST context.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import android.content.Context

object VastContextFactory {
    @JvmStatic
    fun create(context: Context): Context = context
}
