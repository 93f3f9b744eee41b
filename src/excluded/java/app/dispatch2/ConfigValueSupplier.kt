/*
 * A no-argument function that, by case index, reads or computes one value from its payload. Most
 * cases forward to a single call. The others check for a wide screen, release and clear a held
 * reference, or trim empty edge segments from a list. Indices above 14 reach the list-trimming
 * branch.
 */
package app.dispatch2

import com.inmobi.media.vh0
import com.ogury.ad.internal.td_2
import com.ogury.ad.interstitial.ui.InterstitialActivity
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import java.util.ArrayList
import mm.u1_2
import yads.bn2
import yads.d8_2
import yads.pi0
import yads.rn2
import yads.tp0
import yads.ud1
import yads.we0
import yads.xn2

class ConfigValueSupplier(val payload: Any?, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> td_2.k(payload as td_2)
            1 -> pm.j_2.a((payload as com.moloco.sdk.internal.ilrd.provider.b_2).g)
            // Returns true when the smallest screen width is at least 600 dp, so 600 gives true
            // and 599 gives false.
            2 -> (payload as com.moloco.sdk.internal.services.v_2).a.resources.configuration.smallestScreenWidthDp >= 600
            3 -> {
                // Any held object gets c(null) before the reference is cleared, so a second invoke
                // finds null and does nothing.
                val ref = payload as kotlin.jvm.internal.g0_2<Any?>
                (ref.c as u1_2?)?.c(null)
                ref.c = null
                Unit
            }
            4 -> HandleInvocationsFromAdViewer.M(payload as HandleInvocationsFromAdViewer)
            5 -> InterstitialActivity.d(payload as InterstitialActivity)
            6 -> vh0.m(payload as vh0)
            7 -> bn2.h(payload as bn2)
            8 -> d8_2.a(payload as d8_2)
            9 -> pi0.a(payload as pi0)
            10 -> rn2.d(payload as rn2)
            11 -> tp0.R(payload as tp0)
            12 -> ud1.a(payload as ud1)
            13 -> we0.m(payload as we0)
            14 -> xn2.j(payload as xn2)
            else -> {
                // Every element at either end must be a CharSequence, or the casts below throw.
                val d = payload as ArrayList<*>
                // Drops an empty leading segment (when more follow) and an empty trailing segment
                if (d.isEmpty()) {
                    emptyList<Any?>()
                } else {
                    // For ["", "a", ""] the range is 1 until 2, giving ["a"]. A lone [""] keeps
                    // start 0 and moves the end to 0, giving an empty list. The result is a view
                    // over the original list.
                    d.subList(
                        if ((d.first() as CharSequence).length == 0 && d.size > 1) 1 else 0,
                        if ((d.last() as CharSequence).length == 0) d.lastIndex else d.lastIndex + 1,
                    )
                }
            }
        }
    }
}
