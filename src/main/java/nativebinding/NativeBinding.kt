@file:JvmName("NativeBinding")

package nativebinding

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.datastore.preferences.protobuf.MediationHelpers
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AbstractNativeAd
import com.velvovik.sdk.nativead.NativeAdView

/**
 * Puts the ad's own ad choices view into the view's ad choices slot; a view without that slot gets it in a
 * corner of container, placement 0 top left, 1 top right, 2 bottom right, 3 bottom left.
 */
fun bindAdChoices(adView: NativeAdView, container: FrameLayout, placement: Int, ad: AbstractNativeAd) {
    container.findViewWithTag<View>("ad_choices")?.let { container.removeView(it) }
    val slot = adView.adChoicesView
    slot?.removeAllViews()
    val choices = ad.createAdChoicesContentView(adView.context)
    slot?.visibility = if (choices == null) View.GONE else View.VISIBLE
    if (choices == null) return
    MediationHelpers.removeFromParent(choices)
    if (slot != null) {
        slot.addView(choices)
    } else {
        choices.tag = "ad_choices"
        val gravity = when (placement) {
            0 -> Gravity.TOP or Gravity.START
            2 -> Gravity.BOTTOM or Gravity.END
            3 -> Gravity.BOTTOM or Gravity.START
            else -> Gravity.TOP or Gravity.END
        }
        container.addView(choices, FrameLayout.LayoutParams(-2, -2, gravity))
    }
}

/** Fills the media slot with the ad's media content, hiding the slot when the ad has none. */
fun bindMediaView(adView: NativeAdView, ad: AbstractNativeAd) {
    val slot = adView.mediaView ?: return
    slot.removeAllViews()
    val media = if (ad.hasMediaContent) ad.createMediaContentView(adView.context) else null
    slot.visibility = if (media == null) View.GONE else View.VISIBLE
    if (media == null) return
    MediationHelpers.removeFromParent(media)
    slot.addView(media, FrameLayout.LayoutParams(-1, -1, Gravity.CENTER))
}

/** Sets the text assets; a view whose text the ad lacks is hidden. */
fun bindNativeAssets(adView: NativeAdView, ad: AbstractNativeAd) {
    bindText(adView.headlineView, ad.headline)
    bindText(adView.bodyView, ad.body)
    bindText(adView.callToActionView, ad.callToAction)
    bindText(adView.advertiserView, ad.advertiser)
    bindText(adView.storeView, ad.store)
    bindText(adView.priceView, ad.price)
    bindText(adView.reviewCountView, ad.reviewCount)
    bindText(adView.adLabelView, ad.adLabel)
}

private fun bindText(view: TextView?, text: String?) {
    view ?: return
    view.text = text
    view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Shows the ad's icon drawable, or loads its icon URI; without either the icon view is hidden. */
fun bindIconView(adView: NativeAdView, ad: AbstractNativeAd) {
    val view: ImageView = adView.iconView ?: return
    val icon = ad.icon
    val uri = ad.iconUri
    view.setImageDrawable(icon)
    if (icon == null && uri != null) ServiceLocator.imageLoader.load(uri, view)
    view.visibility = if (icon == null && uri == null) View.GONE else View.VISIBLE
}

/** Shows the rating on a RatingBar; the view is hidden when the ad has no rating. */
fun bindStarRating(view: View?, rating: Double?) {
    view ?: return
    if (rating != null) (view as? RatingBar)?.rating = rating.toFloat()
    view.visibility = if (rating == null) View.GONE else View.VISIBLE
}
