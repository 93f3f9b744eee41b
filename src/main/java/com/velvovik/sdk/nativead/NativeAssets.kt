package com.velvovik.sdk.nativead

import android.view.View

/** The views a native ad was rendered into. */
interface NativeAssets {
    /** Views whose click opens the ad. */
    val clickableViews: List<View>
}
