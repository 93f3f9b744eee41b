package com.moloco.sdk.internal.http

import com.moloco.sdk.xenoss.sdkdevkit.android.core.UserAgentProviderHolder

import fn.e_2

import javax.net.ssl.HttpsURLConnection

import qk.o1_2

import r1.a0_2
import r1.x_2

import yads.a34
import yads.kv0
import yads.sz0
import yads.uy2
import yads.vl1

// Runs one of several small lambda bodies, selected by [mode].
class HttpLambdaDispatcher(
    val mode: Int
) : (Any?) -> Any? {

    /**
     * Any mode outside 0..7 falls through to the else branch. An argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            (p1 as o1_2).a = UserAgentProviderHolder.provider.value.userAgent.value
            Unit
        }

        1 -> {
            // Both calls get the same argument and key, in this order.
            x_2.a(p1 as a0_2, "rewarded_countdown_timer_custom")
            x_2.c(p1, "rewarded_countdown_timer_custom")
            Unit
        }

        2 -> a34.a(p1 as e_2)
        3 -> yads.e_2.a(p1)
        4 -> kv0.a(p1 as String)
        5 -> sz0.b(p1)
        6 -> uy2.a(p1 as e_2)
        7 -> vl1.a(p1 as String)
        else -> {
            // This only casts; anything other than an HttpsURLConnection throws here.
            p1 as HttpsURLConnection
            Unit
        }
    }
}
