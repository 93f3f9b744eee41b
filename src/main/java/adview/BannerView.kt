package adview

import adcore.AdViewListener
import ads.AdSize2
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.velvovik.internal.content.banner.BannerAdContent
import com.velvovik.internal.content.banner.BannerRequest
import com.velvovik.sdk.ImpressionListener

/**
 * The banner view the game puts in its layout: it loads ads for its CAS id through the SDK, shows the loaded
 * ad and refreshes it while it stays visible.
 */
open class BannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    casId: String = ""
) : FrameLayout(context, attrs) {

    internal val content = BannerAdContent(context as Activity, this, casId)

    var adListener: AdViewListener?
        get() = content.viewListener
        set(value) {
            content.viewListener = value
        }

    var impressionListener: ImpressionListener?
        get() = content.impressionListener
        set(value) {
            content.impressionListener = value
        }

    var size: AdSize2
        get() = content.adSize
        set(value) = (content.request as BannerRequest).setSize(value)

    var isAutoloadEnabled: Boolean
        get() = content.autoReload
        set(value) = content.setAutoloadEnabled(value)

    val isLoaded: Boolean
        get() = content.currentAd != null

    fun load() = content.loadInMode(0)

    fun destroy() = content.destroyAdInstance()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateRefresh()
    }

    override fun onDetachedFromWindow() {
        content.renderer.cancel()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateRefresh()
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        updateRefresh()
    }

    /** The refresh counts only while the view is on screen; a shown view without an ad loads one. */
    private fun updateRefresh() {
        if (isShown && windowVisibility == View.VISIBLE) {
            content.renderer.resume(content)
            content.autoloadIfNeeded()
        } else {
            content.renderer.cancel()
        }
    }
}
