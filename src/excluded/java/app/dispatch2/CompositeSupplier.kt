/*
 * Supplies a value with no input, chosen by kind. Each branch either returns a helper's result or
 * runs a side effect and returns Unit.
 */
package app.dispatch2

import com.inmobi.media.k80
import com.inmobi.media.xg_2
import com.ironsource.Q7
import com.ironsource.environment.thread.IronSourceThreadManager
import com.moloco.sdk.internal.MolocoLogger
import com.ogury.ad.internal.q4_2
import j0.k3_2
import j0.z2_2
import yads.tp0

class CompositeSupplier(val kind: Int) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
                1 -> Q7.h()
                4 -> {
                    val recorder = com.moloco.sdk.acm.recorder.a_2.a_3.b()
                    // Kind 4 builds a new f_2 around the recorder fetched on each call, so the
                    // result is not cached.
                    com.moloco.sdk.internal.error.crash.f_2(recorder)
                }
                7 -> k80.a()
                8 -> xg_2.f()
                6 -> z2_2.b(true, k3_2.a)
                0 -> q4_2.a()
                2 -> IronSourceThreadManager.t()
                // Kind 3 is a no-op that yields Unit.
                3 -> Unit
                5 -> {
                    MolocoLogger.info("MraidActivity", "Skip button shown in MraidActivity")
                    // Kind 5 logs first and then runs the shared callback stored in d_2.j.
                    com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.d_2.j.invoke()
                    Unit
                }
                else -> tp0.b()
            }
}
