package com.velvovik.internal.content.nativead

import com.velvovik.sdk.nativead.NativeAdView
import java.lang.ref.WeakReference

/** Which view an ad was last rendered into, held weakly. */
class NativeAdTracker {
    var view: WeakReference<NativeAdView>? = null
}
