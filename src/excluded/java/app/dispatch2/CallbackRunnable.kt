/*
 * Packs a case index and two arguments into a Runnable so one call can be queued and run later.
 * run casts payload and extra to the types its case expects and makes that call, returning
 * nothing. Any index above 9 falls to the final branch. The casts happen only inside run, so a
 * mismatched pair fails when the runnable executes, on whichever thread runs it.
 */
package app.dispatch2

import com.applovin.impl.f3_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.r2_2
import com.applovin.sdk.AppLovinAd
import com.ironsource.Be
import com.ironsource.Ge
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ogury.ad.internal.nc_2
import com.ogury.ad.internal.s7_2
import q7.c_2

class CallbackRunnable(val caseIndex: Int, val payload: Any?, val extra: Any?) : Runnable {
    override fun run() {
        when (caseIndex) {
            0 -> {
                s7_2.a(payload as s7_2, extra as nc_2)
            }
            1 -> {
                MaxAdViewImpl.n(payload as MaxAdViewImpl, extra as f3_2)
            }
            2 -> {
                com.applovin.impl.mediation.h_2.f(payload as com.applovin.impl.mediation.h_2, extra as Runnable)
            }
            3 -> {
                r2_2.e(payload as r2_2, extra as AppLovinAd)
            }
            4 -> {
                val text = com.velvovik.internal.main.g_2.a
                val ref = payload as kotlin.jvm.internal.g0_2<Any?>
                // The content is read from the reference's c field, and an adapter is built from a
                // field nested inside that content. Both are then handed to extra.
                val adapter = com.velvovik.internal.main.g_2.a((ref.c as com.velvovik.internal.content.q_2).d.e)
                val content = ref.c as com.velvovik.internal.content.q_2
                (extra as com.velvovik.internal.content.j_2).a(content, adapter)
            }
            5 -> Ge.l(payload as Be, extra as Ge)
            6 -> {
                val wrapper = payload as g7.d0_2
                // Only a wrapped state of the cancelled kind leads to cancel(true). Any other
                // state leaves the future as it is.
                val future: q7.a_2 = extra as c_2
                // Cancel the future once the wrapped state is cancelled
                if (wrapper.s.c is q7.a_2.b_2) future.cancel(true)
            }
            7 -> {
                val owner = payload as hb.k_2
                val level = vc.e0_2.a
                val callback = owner.b
                val error = extra as Exception
                // The exception is passed on through the outer instance of the owner's callback.
                callback.`this$0`.r.f(error)
            }
            8 -> LevelPlayNativeAd.e(payload as LevelPlayNativeAd, extra as IronSourceError)
            9 -> {
                val event = extra as m4.h_2.a_2
                val dispatcher = (payload as m4.r_2.b_2).`this$0`.H0
                val handler = dispatcher.a
                // The event is not handled here but reposted to the dispatcher's handler as a new
                // runnable. If that handler is null, the event is dropped with no error.
                handler?.post(com.applovin.impl.mediation.ads.n_2(12, dispatcher, event))
            }
            else -> {
                (payload as ug.f_2).a(extra as ug.c_2)
            }
        }
    }
}
