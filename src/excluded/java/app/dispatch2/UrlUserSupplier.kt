/*
 * A no-argument function that, by case index, forwards its payload to one call. Any index above 13
 * pulls the user text out of a URL object, giving null for a null field, "" for an empty one and
 * otherwise a slice of the raw URL string.
 */
package app.dispatch2

import com.inmobi.media.dm0
import com.inmobi.media.vh0
import com.inmobi.media.zt
import com.ironsource.Mb
import com.ironsource.i6_2
import com.ironsource.n5_2
import com.ogury.ad.internal.td_2
import com.unity3d.services.core.di.ServiceProvider
import com.unity3d.services.core.di.ServicesRegistry
import com.unity3d.services.core.di.UnityAdsModule
import xk.l0_2
import yads.ga1
import yads.o40
import yads.tp0
import yads.uj1
import yads.yi2

class UrlUserSupplier(val payload: Any?, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> td_2.h(payload as td_2)
            1 -> Mb.O0(payload as Mb)
            2 -> i6_2.O(payload as i6_2)
            3 -> n5_2.t(payload as n5_2)
            4 -> ServiceProvider.a0(payload as UnityAdsModule)
            5 -> ServiceProvider.q2(payload as ServicesRegistry)
            6 -> dm0.a(payload as dm0)
            7 -> vh0.d(payload as vh0)
            8 -> zt.d(payload as zt)
            9 -> ga1.b(payload as ga1)
            10 -> o40.a(payload as o40)
            11 -> tp0.Q(payload as tp0)
            12 -> uj1.b(payload as uj1)
            13 -> yi2.b(payload as yi2)
            else -> {
                val url = payload as l0_2
                val f = url.f
                // The null and empty checks on f come before any string slicing, so those two
                // cases never read the raw URL string.
                if (f == null) {
                    null
                } else {
                    if (f.length == 0) {
                        ""
                    } else {
                        // User text runs from after "<scheme>://" up to the first ':' or '@'
                        val i = url.k.c.length + 3
                        val urlString = url.i
                        urlString.substring(i, urlString.indexOfAny(charArrayOf(':', '@'), i, false))
                    }
                }
            }
        }
    }
}
