package adhelpers

import ads.AdError2
import com.talmevex.adsdk.api.base.AdError

/** A Talmevex error as the SDK's error: its message with the network's code, e.g. "No fill (c204)". */
fun AdError.mapError(): AdError2 = AdError2("$message (c$code)")
