/*
 * Wraps a bound target and a kind code as a one-argument function. Each call casts target and
 * value to the types that kind expects and forwards them to a static or instance method. A
 * mismatch between kind and the stored objects surfaces as ClassCastException only when invoke
 * runs.
 */
package app.dispatch2

import android.content.Context
import com.inmobi.media.ib_2
import com.inmobi.media.v50
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2
import com.ogury.ad.internal.s5_2
import com.ogury.ad.internal.we_2
import yads.bq0
import yads.h91
import yads.iu4
import yads.o93
import yads.vl3

class BoundFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> com.ogury.ad.internal.h0_2.c(target as com.ogury.ad.internal.h0_2, value as we_2)
            1 -> s5_2.a(target as s5_2, value as com.ogury.ad.internal.g_2)
            3 -> {
                val error = value as c_2
                (target as com.moloco.sdk.internal.publisher.k1_2).a(error)
                Unit
            }
            // The value is cast to Context only as a type check. The result is field d of target,
            // and the context is not used.
            2 -> {
                value as Context
                (target as com.moloco.sdk.internal.error.crash.l_2).d
            }
            // The cast to Set<ib_2> is unchecked, so an element of the wrong type fails only
            // later, inside v50.a.
            4 -> v50.a(target as Set<ib_2>, value as ib_2)
            6 -> iu4.a(target as iu4, value as Boolean)
            5 -> bq0.a(target as nl.k_2, value as h91)
            else -> o93.a(target as o93, value as vl3)
        }
}
