package app.ads.helpers

import ads.AdError2
import com.ogury.core.OguryError

/** Helpers the network adapters share. */
object AdMediationUtils {

    /** Ogury's codes in the SDK's terms: 4000 unknown, 4001 not started, 4100 invalid setup. */
    @JvmStatic
    fun mapOguryError(error: OguryError): AdError2 = when (error.code) {
        4000 -> AdError2.UNKNOWN
        4001 -> AdError2(7, error.message)
        4100 -> AdError2(10, error.message)
        else -> AdError2(0, error.message)
    }
}
