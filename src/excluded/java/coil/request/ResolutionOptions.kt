/*
 * A value holder for four optional resolution settings, compared field by field with null-safe
 * equality.
 */
package coil.request

import sizing.PrecisionMode
import sizing.ScaleMode
import sizing.SizeSource

class ResolutionOptions(
    @JvmField val sizeResolver: SizeSource?,
    @JvmField val scale: ScaleMode?,
    @JvmField val precision: PrecisionMode?,
    @JvmField val allowRgb565: Boolean?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ResolutionOptions &&
            sizeResolver == other.sizeResolver &&
            scale == other.scale &&
            precision == other.precision &&
            allowRgb565 == other.allowRgb565
    }

    /**
     * Null fields contribute 0. Each step scales the running result by a different constant, and
     * the total is scaled once more on return, so field order affects the hash.
     */
    override fun hashCode(): Int {
        var result = sizeResolver?.hashCode() ?: 0
        result = 31 * result + (scale?.hashCode() ?: 0)
        result = 887503681 * result + (precision?.hashCode() ?: 0)
        result = 961 * result + (allowRgb565?.hashCode() ?: 0)
        return 923521 * result
    }
}
