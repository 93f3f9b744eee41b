// Stand-in for the Moloco SDK's renderer (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.AdContentView):
// the view that shows an ad's content, as DetachableFrameLayout holds it.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.content.Context
import android.widget.FrameLayout

open class AdContentView(context: Context) : FrameLayout(context)
