/*
 * Wraps one payload and a case index into a no-argument function. Calling it casts the payload to
 * the type that case expects, makes that case's one call and returns the result. The index is
 * fixed at construction, and any index above 11 falls to the last branch. A payload of the wrong
 * type only fails, with a ClassCastException, when invoke runs.
 */
package app.dispatch2

import com.inmobi.media.j30
import com.inmobi.media.s90
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.publisher.createAdInfo
import com.ogury.ad.internal.z2_2
import j0.o1_2
import yads.ds5
import yads.tp0
import yads.tt5
import yads.vp0
import yads.we0
import yads.wn2
import yads.yv1

class AdCallbackSupplier(val payload: Any?, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> {
                z2_2.a(payload as z2_2)
            }
            1 -> {
                val listener = payload as com.moloco.sdk.internal.publisher.j_2
                // The listener's flag decides whether the reward is issued as soon as the close or
                // skip button shows. When the flag is false, only a log line is written.
                if (listener.g) {
                    MolocoLogger.debug(
                        "RewardedInterstitialAdShowListenerImpl",
                        "onCloseOrSkipButtonShown called - attempt issue reward as skip button is now available (feature flag enabled)",
                    )
                    listener.a(createAdInfo(listener.f))
                } else {
                    MolocoLogger.info(
                        "RewardedInterstitialAdShowListenerImpl",
                        "onCloseOrSkipButtonShown called - skip button shown but reward requires user click (feature flag disabled)",
                    )
                }
                // Cases 1 and 2 end in Unit, so every branch yields a value.
                Unit
            }
            2 -> {
                (payload as com.moloco.sdk.internal.publisher.k1_2).b()
                Unit
            }
            // This cast throws if the wrapped value is null or is not a Boolean.
            3 -> (payload as o1_2<*>).value as Boolean
            4 -> j30.c(payload as String)
            5 -> s90.j(payload as s90)
            6 -> ds5.a(payload as ds5)
            7 -> tp0.m(payload as tp0)
            8 -> tt5.e(payload as tt5)
            9 -> vp0.a(payload as vp0)
            10 -> we0.e(payload as we0)
            11 -> wn2.a(payload as wn2)
            else -> yv1.a(payload as yv1)
        }
    }
}
