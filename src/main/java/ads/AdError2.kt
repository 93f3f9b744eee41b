/*
 * Models SDK errors as a code and a message. A null message falls back to describe's fixed text
 * for that code. Several companion constants alias one object, so NO_CONTENT == NO_FILL holds by
 * identity.
 */
package ads

/** An ad error: a code the SDK acts on and an optional message. */
open class AdError2(val code: Int, message: String?) {

    /**
     * The one-argument form always uses code 0.
     */
    constructor(message: String) : this(0, message)

    /**
     * AdError2(3, null).message is "No fill", while AdError2(3, "x") keeps "x".
     */
    open val message: String = message ?: describe(code)

    override fun toString() = "$message (code $code)"

    companion object {
        /**
         * Codes 0, 2 and 6, and anything outside 1 to 13, give "Internal error".
         */
        private fun describe(code: Int) = when (code) {
            1 -> "Ad not ready"
            3 -> "No fill"
            4 -> "Ad expired"
            5 -> "Ad invalidated"
            7 -> "Adapter not valid"
            8 -> "Timeout"
            9 -> "No internet connection"
            10 -> "Invalid configuration"
            11 -> "Reached cap"
            12 -> "Another screen ad is shown"
            13 -> "Required context (Activity) not found"
            else -> "Internal error"
        }

        @JvmField val INTERNAL_ERROR = AdError2(0, null)
        @JvmField val UNKNOWN = INTERNAL_ERROR
        @JvmField val NOT_READY = AdError2(1, null)
        /**
         * Shares code 1 with NOT_READY, so only the message tells them apart.
         */
        @JvmField val LOAD_IN_PROGRESS = AdError2(1, "Ad is loading")
        @JvmField val NO_FILL = AdError2(3, null)
        @JvmField val NO_CONTENT = NO_FILL
        @JvmField val EXPIRED = AdError2(4, null)
        @JvmField val INVALIDATED = AdError2(5, null)
        @JvmField val timeout = AdError2(8, null)
        @JvmField val NO_CONNECTION = AdError2(9, null)
        @JvmField val NOT_CONNECTED = NO_CONNECTION
        @JvmField val CONNECTION_ERROR = NO_CONNECTION
        @JvmField val NETWORK_ERROR = NO_CONNECTION
        @JvmField val CONFIGURATION_ERROR = AdError2(10, null)
        @JvmField val INIT_SKIPPED = AdError2(10, "Initialization skipped")
        @JvmField val NOT_INITIALIZED = AdError2(0, "Adapter not initialized")
    }
}
