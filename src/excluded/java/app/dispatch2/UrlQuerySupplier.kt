/*
 * Runs one of thirteen computations on payload, chosen by caseIndex when invoked, and casts
 * payload to the type each case expects. Every index outside 0 to 11 reads payload as l0_2 and
 * returns the query part of its string url.i, or null when there is none.
 */
package app.dispatch2

import com.inmobi.media.au
import com.inmobi.media.u8_2
import com.inmobi.media.vh0
import com.inmobi.media.zt
import com.ogury.ad.internal.td_2
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.services.core.di.ServiceProvider
import com.unity3d.services.core.di.UnityAdsModule
import xk.l0_2
import yads.bn2
import yads.ga1
import yads.rn2
import yads.xn2

/**
 * Dispatches on caseIndex. Every index above 11 reaches the URL query case.
 */
class UrlQuerySupplier(val payload: Any?, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> td_2.r(payload as td_2)
            1 -> pm.j_2.a((payload as com.moloco.sdk.internal.ilrd.provider.d_2).f)
            2 -> {
                val text = (payload as com.moloco.sdk.internal.publisher.nativead.m_2).b.c
                // Builds f0_2 only from a non-null b.c. A null b.c comes back as null.
                if (text != null) com.moloco.sdk.internal.publisher.f0_2(text) else null
            }
            3 -> CommonInitAwaitingGetHeaderBiddingToken.b(payload as CommonInitAwaitingGetHeaderBiddingToken)
            4 -> ServiceProvider.v0(payload as UnityAdsModule)
            5 -> u8_2.a(payload as au)
            6 -> vh0.a(payload as vh0)
            7 -> zt.b(payload as zt)
            8 -> bn2.e(payload as bn2)
            9 -> ga1.e(payload as ga1)
            10 -> rn2.g(payload as rn2)
            11 -> xn2.i(payload as xn2)
            else -> {
                val url = payload as l0_2
                // Query text between '?' and an optional '#'
                val i = url.i.substringBefore('#').indexOf('?') + 1
                if (i == 0) {
                    null
                } else {
                    val urlString = url.i
                    val end = urlString.indexOf('#', i)
                    // In the example, '#' at 3 yields "b". A URL ending in "?", like "a?", gives
                    // the empty string rather than null.
                    if (end == -1) urlString.substring(i) else urlString.substring(i, end)
                }
            }
        }
    }
}
