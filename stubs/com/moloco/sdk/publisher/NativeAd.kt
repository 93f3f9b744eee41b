// Stand-in for the Moloco SDK's native ad: assets made from the unit id and bid response; impressions and
// clicks handed to it are reported back through its interaction listener.
package com.moloco.sdk.publisher

import android.content.Context
import android.net.Uri
import android.view.View

class NativeAd internal constructor(private val context: Context, private val adUnitId: String,
                                    private val loader: BidLoad = BidLoad(adUnitId)) : AdLoad by loader {

    class Assets(val title: String?, val description: String?, val sponsorText: String?, val callToActionText: String?,
                 val rating: Float?, val iconUri: Uri?, val mainImageUri: Uri?, val mediaView: View?)

    interface InteractionListener {
        fun onGeneralClickHandled()
        fun onImpressionHandled()
    }

    private var interactionListener: InteractionListener? = null

    val assets: Assets?
        get() = loader.ad?.let {
            // These assets are made up here rather than read from the ad response. The rating is 3
            // plus the creative id's hash masked to two bits, so it ranges from 3 to 6.
            Assets("Ad $adUnitId", "Creative ${it.creativeId}", "Moloco", "Open", 3f + (it.creativeId.hashCode() and 3),
                Uri.parse("https://ads.invalid/$adUnitId/icon.png"), Uri.parse("https://ads.invalid/$adUnitId/main.png"), View(context))
        }

    fun setInteractionListener(listener: InteractionListener?) {
        interactionListener = listener
    }

    fun handleImpression() {
        if (loader.ad != null) interactionListener?.onImpressionHandled()
    }

    fun handleGeneralAdClick() {
        if (loader.ad != null) interactionListener?.onGeneralClickHandled()
    }

    fun destroy() {
        loader.ad = null
        interactionListener = null
    }
}
