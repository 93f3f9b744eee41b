package com.velvovik.sdk.nativead

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/** The asset views a native ad is rendered into; a NativeAdView is one. */
interface NativeAssets {
    val headlineView: TextView?
    val bodyView: TextView?
    val callToActionView: TextView?
    val advertiserView: TextView?
    val storeView: TextView?
    val priceView: TextView?
    val reviewCountView: TextView?
    val adLabelView: TextView?
    val iconView: ImageView?
    val mediaView: ViewGroup?
    val adChoicesView: ViewGroup?

    /** The asset views that take the ad's clicks. */
    val clickableViews: List<View>
}

typealias NativeAdAssets = NativeAssets
typealias NativeAdViewAssets = NativeAssets
typealias NativeAdAssetsImpl = NativeAssets
