package com.velvovik.sdk.nativead

import ads.AdSize2
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.velvovik.mediation.AbstractNativeAd

/** The view a native ad is rendered into, sized by its template size. */
class NativeAdView(context: Context) : FrameLayout(context), NativeAdViewAssets {

    var templateSize: AdSize2 = AdSize2.MEDIUM_RECTANGLE
        private set

    fun setAdTemplateSize(size: AdSize2) {
        templateSize = size
    }

    override val clickableViews = ArrayList<View>()

    /** The asset views of the last render; media and ad choices each sit alone in their container. */
    override var mediaView: ViewGroup? = null
    override var adChoicesView: ViewGroup? = null
    override var headlineView: View? = null
    override var bodyView: View? = null
    override var callToActionView: View? = null
    override val advertiserView: View? get() = null
    override val iconView: View? get() = null
    override val adLabelView: View? get() = null

    val renderer = Renderer()

    /** Lays the assets of an ad out in the view. */
    class Renderer {
        var ad: AbstractNativeAd? = null
            private set

        /**
         * Media first, then headline, body (full template 0 only) and call to action; the ad
         * choices view goes to the top end corner. The ad then hears it was rendered.
         */
        fun render(view: NativeAdView, ad: AbstractNativeAd, template: Int) {
            this.ad = ad
            val context = view.context
            view.removeAllViews()
            view.clickableViews.clear()
            val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            view.mediaView = ad.createMediaContentView(context)?.let { FrameLayout(context).apply { addView(it) } }
            view.mediaView?.let { column.addView(it) }
            val texts = if (template == 0) listOf(ad.headline, ad.body, ad.callToAction) else listOf(ad.headline, null, ad.callToAction)
            val textViews = texts.map { text ->
                if (text.isNullOrEmpty()) return@map null
                TextView(context).also {
                    it.text = text
                    view.clickableViews.add(it)
                    column.addView(it)
                }
            }
            view.headlineView = textViews[0]
            view.bodyView = textViews[1]
            view.callToActionView = textViews[2]
            view.addView(column)
            view.adChoicesView = ad.createAdChoicesContentView(context)?.let { FrameLayout(context).apply { addView(it) } }
            view.adChoicesView?.let {
                view.addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
            }
            ad.listener?.let { ad.onRenderedInView(view, column, view, it) }
        }
    }
}
