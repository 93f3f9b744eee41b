/*
 * Renders a native ad into views that this class builds itself. setAdTemplateSize creates new
 * text, image and frame views for the asset fields, arranges them in nested LinearLayouts and puts
 * that template into the renderer's container. setNativeAd then passes this view, whose fields
 * point at those assets, to the renderer to bind. Until setAdTemplateSize runs, the asset fields
 * are null unless a caller assigns them. Attaching the view to a window passes it to the
 * renderer's trackView.
 */
package com.velvovik.sdk.nativead

import ads.AdSize2
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import com.velvovik.internal.content.nativead.NativeAdViewHolder
import com.velvovik.mediation.AbstractNativeAd
import com.unity3d.player.R

/**
 * The view a native ad is rendered into. setAdTemplateSize builds a template of asset views for a size;
 * setNativeAd binds a loaded ad's assets into them.
 */
class NativeAdView(context: Context) : FrameLayout(context), NativeAssets {

    /**
     * Holds the container that receives the template and keeps the ad size set with it.
     */
    internal val renderer = NativeAdViewHolder(context)

    /**
     * Each asset view stays null until setAdTemplateSize creates it or a caller assigns one.
     */
    override var headlineView: TextView? = null
    override var bodyView: TextView? = null
    override var callToActionView: TextView? = null
    override var advertiserView: TextView? = null
    override var storeView: TextView? = null
    override var priceView: TextView? = null
    override var reviewCountView: TextView? = null
    override var adLabelView: TextView? = null
    override var iconView: ImageView? = null
    override var mediaView: FrameLayout? = null
    override var adChoicesView: FrameLayout? = null
    /**
     * Not an override, so it is reached only through the getter and setter below; the template
     * puts a RatingBar here.
     */
    private var starRatingView: View? = null

    /**
     * Store, price, review count, ad label, rating and ad choices are left out, and nulls are
     * dropped; for example, a short template has no media view, so the list holds five views.
     */
    override val clickableViews: List<View>
        get() = listOfNotNull(headlineView, bodyView, callToActionView, iconView, mediaView, advertiserView)

    fun getStarRatingView() = starRatingView

    fun setStarRatingView(view: View?) {
        starRatingView = view
    }

    /**
     * Binds into whatever asset views are set at the time of the call.
     */
    fun setNativeAd(ad: AbstractNativeAd) = renderer.bindAd(this, ad, 1)

    /**
     * Builds the template for size (dp): a header row (icon, headline, label, advertiser, rating, ad choices),
     * the body, and from 150 dp tall the media view; the call to action at the bottom.
     */
    fun setAdTemplateSize(size: AdSize2) {
        renderer.adSize = size
        val density = resources.displayMetrics.density
        // Converts dp to pixels with rounding: at density 2.75, 40 dp gives 40 × 2.75 + 0.5 =
        // 110.5, which truncates to 110 px.
        val dp = { value: Int -> (value * density + 0.5f).toInt() }
        fun text(sizeSp: Float, color: Int) = TextView(context).apply {
            textSize = sizeSp
            setTextColor(color)
            maxLines = 2
        }
        // A height of 150 or more gets a media view, so 250 has one and 50 does not.
        val tall = size.height >= 150
        // Every call replaces the views set before it, so asset views assigned by hand are lost.
        headlineView = text(15f, Color.BLACK)
        bodyView = text(13f, Color.DKGRAY)
        advertiserView = text(12f, Color.DKGRAY)
        adLabelView = text(11f, Color.DKGRAY)
        storeView = text(12f, Color.DKGRAY)
        priceView = text(12f, Color.DKGRAY)
        reviewCountView = text(12f, Color.DKGRAY)
        iconView = ImageView(context)
        adChoicesView = FrameLayout(context)
        mediaView = if (tall) FrameLayout(context) else null
        starRatingView = RatingBar(context, null, android.R.attr.ratingBarStyleSmall).apply {
            numStars = 5
            // Steps of 0.1 let a fractional rating such as 4.3 show a partly filled star.
            stepSize = 0.1f
        }
        callToActionView = Button(context)

        val titles = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(headlineView)
            // The second row under the headline holds the label, advertiser, rating and review
            // count side by side.
            addView(LinearLayout(context).apply {
                gravity = Gravity.CENTER_VERTICAL
                addView(adLabelView)
                addView(advertiserView)
                addView(starRatingView)
                addView(reviewCountView)
            })
        }
        val header = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(iconView, LinearLayout.LayoutParams(dp(40), dp(40)).apply { rightMargin = dp(8) })
            // Width 0 with weight 1 lets the titles take the space left between the 40 dp icon and
            // the ad choices frame.
            addView(titles, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(adChoicesView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        }
        val template = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            setPadding(dp(8), dp(8), dp(8), dp(8))
            addView(header)
            addView(bodyView)
            // A 1 dp light gray divider between the body and the rows below it, given a resource
            // id.
            addView(View(context).apply {
                id = R.id.cas_native_body_divider
                setBackgroundColor(Color.LTGRAY)
            }, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dp(1)))
            // Height 0 with weight 1 lets the media view fill whatever height the other rows
            // leave.
            mediaView?.let { addView(it, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f)) }
            addView(LinearLayout(context).apply {
                // The bottom row is aligned to the end, with store and price text before the
                // call-to-action button.
                gravity = Gravity.CENTER_VERTICAL or Gravity.END
                addView(storeView)
                addView(priceView)
                addView(callToActionView)
            }, LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        }
        val container = renderer.container
        // The old template is removed first, so repeated calls do not stack templates.
        container.removeAllViews()
        container.addView(template, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // A positive width or height wraps content, and zero or less fills the parent; for
        // example, size 0×250 gives MATCH_PARENT × WRAP_CONTENT before resolveLayoutParams adjusts
        // it.
        container.layoutParams = renderer.resolveLayoutParams(LayoutParams(
            if (size.width > 0) LayoutParams.WRAP_CONTENT else LayoutParams.MATCH_PARENT,
            if (size.height > 0) LayoutParams.WRAP_CONTENT else LayoutParams.MATCH_PARENT
        ))
    }

    /** A view bound while detached registers its ad once it is attached. */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs after super, so the renderer receives a view that is already attached.
        renderer.trackView(this)
    }
}
