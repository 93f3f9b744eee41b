/*
 * Runs one of fifteen computations on payload, chosen by caseIndex when invoked, and casts payload
 * to the type that case expects. Indices 0 to 13 each forward to one call or a sum. Every other
 * index, negatives included, reads payload as l0_2 and extracts the path from its string url.i.
 */
package app.dispatch2

import com.inmobi.media.gn_2
import com.inmobi.media.hk0
import com.inmobi.media.qc0
import com.inmobi.media.vh0
import com.inmobi.media.zt
import com.ironsource.n5_2
import com.moloco.sdk.internal.publisher.nativead.model.c_2
import com.ogury.ad.internal.td_2
import com.unity3d.ads.adplayer.WebViewAdPlayer
import com.unity3d.services.core.di.ServiceProvider
import com.unity3d.services.core.di.UnityAdsModule
import xk.l0_2
import yads.bn2
import yads.nx2
import yads.rn2
import yads.tp0
import yads.uj1

/**
 * Dispatches on caseIndex. Every index above 13 reaches the URL path case.
 */
class UrlPathSupplier(val payload: Any?, val caseIndex: Int) : () -> Any? {
    /**
     * If payload is not of the type the chosen case casts to, invoke throws.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> td_2.p(payload as td_2)
            1 -> n5_2.u(payload as n5_2)
            2 -> {
                val model = payload as c_2
                model.a + model.b + model.c + model.d
            }
            3 -> WebViewAdPlayer.c(payload as ByteArray)
            4 -> ServiceProvider.c2(payload as UnityAdsModule)
            5 -> hk0.a(payload as hk0)
            6 -> qc0.a(payload as gn_2)
            7 -> vh0.f(payload as vh0)
            8 -> zt.a(payload as zt)
            9 -> bn2.f(payload as bn2)
            10 -> nx2.a(payload as nx2)
            11 -> rn2.h(payload as rn2)
            12 -> tp0.L(payload as tp0)
            13 -> uj1.a(payload as uj1)
            else -> {
                val url = payload as l0_2
                // Path starts at the first '/' after "<scheme>://" and ends before an optional '?' or '#'
                val i = url.i.indexOf('/', url.k.c.length + 3)
                // With no slash, the path is the empty string "", not null.
                if (i == -1) {
                    ""
                } else {
                    val urlString = url.i
                    // The path ends at the first '?' or '#' after it. In the example, '?' at 12
                    // gives "/c".
                    val end = urlString.indexOfAny(charArrayOf('?', '#'), i)
                    if (end == -1) urlString.substring(i) else urlString.substring(i, end)
                }
            }
        }
    }
}
