package com.velvovik.sdk.nativead

import android.view.View

/** The views a native ad was rendered into. */
interface NativeAssets {
    /** Views whose click opens the ad. */
    val clickableViews: List<View>
}

/** The asset views of a native layout by role, for network SDKs that bind each asset view. */
interface NativeAdViewAssets : NativeAssets {
    val mediaView: android.view.ViewGroup?
    val adChoicesView: android.view.ViewGroup?
    val headlineView: View?
    val bodyView: View?
    val callToActionView: View?
    val advertiserView: View?
    val iconView: View?
    val adLabelView: View?
}
