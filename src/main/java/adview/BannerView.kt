package adview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The publisher's banner view; the banner ad content puts the ad views into it. */
open class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
