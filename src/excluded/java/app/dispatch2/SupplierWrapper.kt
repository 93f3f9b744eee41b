/*
 * Returns a value computed from a bound target, with the operation chosen by kind. Most kinds call
 * a static accessor that takes target. Unlisted kinds treat target as an Array and pass it to
 * c_2.a.
 */
package app.dispatch2

import com.inmobi.media.b70
import com.inmobi.media.s90
import com.ogury.ad.internal.q8_2
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer
import en.b2_2
import en.y1_2
import kotlin.jvm.internal.c_2
import yads.bq0
import yads.tp0
import yads.vc1
import yads.we0
import yads.xn2

class SupplierWrapper(val target: Any?, val kind: Int) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? =
        when (kind) {
            // Reads a nested field of target, so the value comes from the time of the call, not
            // from construction.
            1 -> (target as com.moloco.sdk.internal.publisher.h_2).c.j.b
            2 -> (target as com.moloco.sdk.internal.publisher.j1_2).c()
            3 -> HandleInvocationsFromAdViewer.V(target as HandleInvocationsFromAdViewer)
            // If b is null, the b2_2.a fallback is returned in place of the child serializers.
            4 -> (target as y1_2).b?.childSerializers() ?: b2_2.a
            0 -> q8_2.a(target as q8_2)
            5 -> b70.d(target as b70)
            6 -> s90.f(target as s90)
            7 -> bq0.b(target as bq0)
            8 -> tp0.s(target as tp0)
            9 -> vc1.a(target as vc1)
            10 -> we0.h(target as we0)
            11 -> xn2.e(target as xn2)
            else -> c_2.a(target as Array<Any?>)
        }
}
