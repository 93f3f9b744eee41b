/*
 * Defers one of seven actions behind a single Runnable. Kinds 0 through 5 each cast the three
 * stored values to the types that action needs and pass them on, and any other kind hands the work
 * to an executor. The values are read only inside run, so whoever builds the object must put them
 * in the slots the chosen kind expects. A mismatch shows up as a ClassCastException when run
 * executes, not at construction. Nullable casts let null through to the callee, while casts to
 * non-null types such as l_2, c_2, Activity and n93 throw on null.
 */
package app.ads

import android.app.Activity
import android.content.Context
import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.impl.md_2
import com.applovin.impl.x2_2
import com.applovin.sdk.AppLovinAd
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest
import com.velvovik.internal.main.g_2
import com.velvovik.internal.mediation.c_2
import com.velvovik.internal.mediation.l_2
import com.velvovik.internal.services.p_2
import com.ironsource.adapters.pangle.rewarded.PangleRewardedAdapter
import com.ysocorp.ysonetwork.YNAdsDisplay
import com.ysocorp.ysonetwork.YNManager
import jm.u_2
import of.`h_2$a`
import yads.n93
import yads.r93
import yads.xk2

class AdRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Runnable {
    /**
     * Takes the same four values in the order second, first, kind, third and forwards them to the
     * primary constructor, so callers using this form must keep that order.
     */
    constructor(second: Any?, first: String?, kind: Int, third: Any?)
            : this(kind, first, second, third)

    override fun run() {
        when (kind) {
            0 -> {
                // Each standalone cast only narrows the type for the call below; a value of the
                // wrong type fails here, before the adapter is invoked.
                second as PAGRewardedRequest?
                third as PangleRewardedAdapter?
                PangleRewardedAdapter.a(first as String?, second, third)

            }
            1 -> {
                second as AppLovinAd?
                x2_2.s(first as AppLovinAdViewEventListener?, second, third as AppLovinAdView?)
            }

            2 -> {
                val locator = p_2.c
                first as l_2
                second as c_2
                third as Activity

                // Every entry of first.d is copied into the shared map p_2.z, overwriting any
                // value already stored under the same key.
                val extras = first.d
                if (!extras.isEmpty()) {
                    for (extra in extras.entries) {
                        p_2.z.put(extra.key, extra.value)
                    }
                }
                var networkTag = first.e
                if (networkTag != null) {
                    val suffix = first.f
                    if (suffix != null) {
                        // With tag "net" and suffix "v2" the tag becomes "net_v2"; without a
                        // suffix the tag is used unchanged.
                        networkTag = networkTag + "_" + suffix
                    }
                    p_2.r = networkTag
                    // The stored value is replaced by u_2.l0(25, networkTag) straight away, so
                    // p_2.r ends up holding that result rather than the joined tag.
                    p_2.r = u_2.l0(25, networkTag)
                }

                locator.B(third)
                val consent = p_2.e
                val flow = consent.c
                // Consent settings are touched only when p_2.e already holds a flow and first
                // supplies a listener.
                if (flow != null) {
                    val listener = first.g
                    if (listener != null) {
                        // When listener.a is false the flow is dropped after logging at level 3;
                        // otherwise callback, activity and text overwrite the flow only when
                        // non-null, while e and f are always copied.
                        if (!listener.a) {
                            com.velvovik.mediation.c_2.a(3, consent, "Auto present disabled")
                            consent.c = null
                        } else {
                            val callback = listener.c
                            if (callback != null) flow.c = callback
                            val activity = listener.d
                            if (activity != null) flow.d = activity
                            val text = listener.b
                            if (text != null) flow.b = text
                            flow.e = listener.e
                            flow.f = listener.f
                        }
                    }
                }
                val casId = second.c as String?
                locator.d(first.c || casId == "demo")
                val mediator = g_2.a(casId)
                mediator.g = second
                val adUnit = first.a
                if (adUnit != null) {
                    // The list is created on first use and keeps growing across runs, so the same
                    // unit added twice appears twice.
                    if (mediator.k == null) {
                        mediator.k = ArrayList()
                    }
                    mediator.k?.add(adUnit)
                }

                // Runs after the mediator has been configured; if x0 returns null, r0 is skipped
                // without any error.
                mediator.`getConfig$com_velvovik_sdk_android_release`().x0(casId, null)?.r0()
            }

            3 -> {
                third as Context?
                com.mbridge.msdk.config.manager.a_2.b(second as com.mbridge.msdk.config.manager.a_2?, third, first as String?)

            }

            4 -> {
                third as YNManager.YNRequest?
                YNAdsDisplay.d(second as YNAdsDisplay?, third, first as String?)
            }

            5 -> {
                second as xk2?
                third as r93?
                (first as n93).a(second, third)
            }
            else -> {
                first as of.g_2
                third as `h_2$a`?
                second as Runnable?
                val newThis = md_2(8, second, third)
                // Wraps second and third in an md_2 with kind 8 and submits it to first.c, so that
                // work runs on whatever thread the executor uses rather than the caller's.
                first.c.execute(newThis)
            }
        }
        return
    }


}
