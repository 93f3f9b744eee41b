/*
 * A no-argument function that, by case index, forwards its payload to one call. Any index above 10
 * pulls the password text out of a URL object instead.
 */
package app.dispatch2

import com.inmobi.media.vh0
import com.ironsource.n5_2
import com.ogury.ad.internal.td_2
import com.unity3d.ads.adplayer.WebViewAdPlayer
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.CommonTokenNumberProvider
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import com.unity3d.services.core.di.ServiceProvider
import com.unity3d.services.core.di.UnityAdsModule
import xk.l0_2
import yads.ga1
import yads.tp0
import yads.yi2
import yads.zm2

class UrlPasswordSupplier(val payload: Any?, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> td_2.i(payload as td_2)
            1 -> n5_2.v(payload as n5_2)
            2 -> WebViewAdPlayer.e(payload as ByteArray)
            3 -> CommonTokenNumberProvider.a(payload as SessionRepository)
            4 -> HandleInvocationsFromAdViewer.I(payload as HandleInvocationsFromAdViewer)
            5 -> ServiceProvider.o2(payload as UnityAdsModule)
            6 -> vh0.g(payload as vh0)
            7 -> ga1.f(payload as ga1)
            8 -> tp0.V(payload as tp0)
            9 -> yi2.a(payload as yi2)
            10 -> zm2.e(payload as zm2)
            else -> {
                val url = payload as l0_2
                val g = url.g
                // A null g yields null and an empty g yields "", and neither case reads the raw
                // URL string.
                if (g == null) {
                    null
                } else {
                    if (g.length == 0) {
                        ""
                    } else {
                        // Password text lies between the ':' after "<scheme>://" and the '@'
                        val i = url.k.c.length + 3
                        val urlString = url.i
                        urlString.substring(urlString.indexOf(':', i) + 1, urlString.indexOf('@'))
                    }
                }
            }
        }
    }
}
