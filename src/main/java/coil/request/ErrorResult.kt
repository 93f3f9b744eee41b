package coil.request

import android.graphics.drawable.Drawable

/**
 * The result of a failed [ImageRequest].
 *
 * @param drawable The drawable to be shown, or null.
 * @param request The request that failed.
 * @param throwable The throwable that caused this failure.
 */
class ErrorResult(
    @JvmField val drawable: Drawable?,
    @JvmField val request: ImageRequest,
    @JvmField val throwable: Throwable,
) : ImageResult() {

    /**
     * Callers holding the base type get the same request stored in this result.
     */
    override fun request(): ImageRequest = request

    /**
     * Throwable keeps identity equals, so two failures are equal only when they share the same
     * throwable instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ErrorResult &&
            drawable == other.drawable &&
            request == other.request &&
            throwable == other.throwable
    }

    override fun hashCode(): Int {
        var result = drawable?.hashCode() ?: 0
        result = 31 * result + request.hashCode()
        result = 31 * result + throwable.hashCode()
        return result
    }
}
