/*
 * Holds a size with a kind flag (0 fixed, 1 adaptive, 2 inline), converts dp to pixels and maps
 * any size to a standard one. Equality includes kind, so adaptive(320, 50) never equals BANNER.
 */
package ads

import android.content.Context

/** A banner size in dp; width 0 with a height means an inline (adaptive height) size. */
class AdSize2(val width: Int, val height: Int, private val kind: Int = 0) {

    val isEmpty: Boolean
        get() = width <= 0 || height <= 0

    fun isAdaptive() = kind == 1

    fun isInline() = kind == 2

    /** The fixed size this one stands in for: the largest standard size that fits into it. */
    fun standardSize(): AdSize2 = when {
        // Order matters: 320x100 fails this first test (100 < 250) and matches LARGE, 0x0 maps to
        // BANNER, and 200x50 matches nothing and returns itself.
        width >= 300 && height >= 250 -> MEDIUM_RECTANGLE
        width >= 320 && height >= 90 -> LARGE
        width == 0 && height == 0 -> BANNER
        width >= 320 && height >= 50 -> BANNER
        else -> this
    }

    /**
     * Rounds to the nearest pixel: 50 dp at density 2.75 gives 137.5 + 0.5 = 138.
     */
    fun widthPixels(context: Context) = (width * context.resources.displayMetrics.density + 0.5f).toInt()

    fun heightPixels(context: Context) = (height * context.resources.displayMetrics.density + 0.5f).toInt()

    override fun equals(other: Any?) = other is AdSize2 && other.width == width && other.height == height && other.kind == kind

    override fun hashCode() = (width * 31 + height) * 3 + kind

    override fun toString() = "${width}x$height"

    companion object {
        @JvmField val BANNER = AdSize2(320, 50)
        @JvmField val LARGE = AdSize2(320, 100)
        @JvmField val MEDIUM_RECTANGLE = AdSize2(300, 250)
        @JvmField val DEFAULT = BANNER

        @JvmStatic
        fun fromDimensions(width: Int, height: Int) = when {
            width == 320 && height == 50 -> BANNER
            width == 320 && height == 100 -> LARGE
            width == 300 && height == 250 -> MEDIUM_RECTANGLE
            else -> AdSize2(width, height)
        }

        @JvmStatic
        fun adaptive(width: Int, height: Int) = AdSize2(width, height, 1)

        @JvmStatic
        fun inline(width: Int, maxHeight: Int) = AdSize2(width, maxHeight, 2)
    }
}
