/*
 * A no-argument function that, by case index, reads one value from its payload or forwards the
 * payload to one call. Indices above 9 treat the payload as the Application.
 */
package app.dispatch2

import android.app.Application
import com.inmobi.media.j30
import com.inmobi.media.vh0
import com.inmobi.media.wt
import com.ogury.ad.internal.kc_2
import com.unity3d.ads.core.data.repository.AndroidMediationRepository
import java.util.UUID
import yads.bn2
import yads.jt3
import yads.nz4
import yads.rn2
import yads.t1_2

class ValueSupplier2(val payload: Any?, val caseIndex: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (caseIndex) {
            0 -> kc_2.a(payload as kc_2)
            // Stored id if present, otherwise a fresh random one
            1 -> (payload as com.moloco.sdk.internal.ilrd.a_2).b?.a ?: UUID.randomUUID().toString()
            // Yields null when field a is null, rather than throwing.
            2 -> (payload as com.moloco.sdk.internal.publisher.u0_2).v.a?.creativeType
            3 -> AndroidMediationRepository.a(payload as AndroidMediationRepository)
            4 -> j30.i(payload as String)
            5 -> vh0.k(payload as vh0)
            6 -> wt.a(payload as wt)
            7 -> bn2.i(payload as bn2)
            8 -> jt3.a(payload as nz4)
            9 -> rn2.c(payload as rn2)
            else -> t1_2.a(payload as Application)
        }
    }
}
