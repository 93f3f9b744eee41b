/*
 * Holds one of several behaviours chosen by kind when it is built, and invoke casts the untyped
 * primary, secondary and input values to whatever that branch expects. Kind 0 checks a weak
 * reference to a native ad wrapper, kind 1 adds three info headers to a request object, and the
 * remaining kinds pass everything on to static functions.
 */
package com.velvovik.adapters.applovin

import android.os.Build

import com.applovin.mediation.MaxAd
import com.moloco.sdk.internal.services.l0_2
import com.moloco.sdk.internal.services.w_2
import com.moloco.sdk.publisher.Moloco

import java.lang.ref.WeakReference

import kotlin.jvm.internal.g0_2

import xk.m_2

import yads.g91
import yads.gc5
import yads.xr
import yads.z71
import yads.zb5

internal class AdapterFunction : (Any?) -> Any? {

    private val kind: Int
    private val primary: Any?
    private val secondary: Any?

    constructor(kind: Int, primary: Any?, secondary: Any?) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Arguments are stored swapped, with request as primary and output as secondary, so kind 2
     * receives them in this constructor's order.
     */
    constructor(output: g0_2, request: g91) {
        this.kind = 2
        this.primary = request
        this.secondary = output
    }

    // kind selects the behaviour: 0 native ad lookup, 1 request headers, 2 and 3 forwarded calls
    override fun invoke(input: Any?): Any? {
        // Nothing checks that the stored values match kind, so a mismatch surfaces as a
        // ClassCastException.
        return when (kind) {
            0 -> {
                // Returns true when the referent was cleared or has no maxAd. When the wrapper's
                // maxAd is the same instance as primary, that wrapper is also written to
                // secondary's c.
                val ref = (input as WeakReference<*>).get() as AppLovinNativeAdWrapper?
                val ad: MaxAd?
                if (ref != null) {
                    ad = ref.maxAd
                    if (ad === primary) {
                        (secondary as g0_2).c = ref
                    }
                } else {
                    ad = null
                }
                ad == null
            }
            1 -> {
                val request = input as m_2
                val app = primary as w_2
                // Builds each header value by string concatenation, for example "AppBundle/<b>;
                // AppVersion/<c>; AppKey/<appKey>;".
                request.d(
                    "X-Moloco-App-Info",
                    "AppBundle/" + app.b + "; AppVersion/" + app.c +
                            "; AppKey/" + Moloco.appKey + ";"
                )
                val device = secondary as l0_2
                request.d(
                    "X-Moloco-Device-Info",
                    "make/" + device.a + "; model/" + device.b +
                            "; hwv/" + device.c + "; osv/" + Build.VERSION.RELEASE +
                            "; OS/Android;"
                )
                request.d("X-Moloco-SDK-Info", "SdkVersion/4.12.0")
                Unit
            }
            // The else branch takes every kind other than 0, 1 and 2, not only 3.
            2 -> z71.a(
                secondary as g0_2,
                primary as g91,
                input as xr
            )
            else -> zb5.a(
                primary as zb5,
                secondary as gc5,
                input as String
            )
        }
    }
}
