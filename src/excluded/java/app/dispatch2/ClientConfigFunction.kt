/*
 * A one-argument function chosen by case index. Case 0 forwards its stored values and the argument
 * to one three-argument call. Every other index treats the argument as a client and registers four
 * settings on it, the last of them built from the stored payload and extra.
 */
package app.dispatch2

import android.content.Context
import com.ironsource.ek
import com.moloco.sdk.internal.services.l0_2
import com.ogury.ad.internal.od_2
import com.ogury.ad.internal.s7_2
import datastore.FunctionAdapter
import kk.c_2
import qk.p1_2

class ClientConfigFunction(val caseIndex: Int, val payload: Any?, val extra: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                s7_2.a(payload as s7_2, extra as Context, value as od_2)
            }
            else -> {
                val client = value as c_2
                // Each a(key, value) call registers one setting, and two of the keys get the same
                // ek(2) value.
                client.a(p1_2.b, com.moloco.sdk.internal.http.a_2(0))
                client.a(qk.x0_2.b, ek(2))
                client.a(qk.m0_2.c, ek(2))
                // RequestDefaultsFunction case 1 casts this same payload and extra, so its types
                // must match the casts here.
                val requestDefaults = RequestDefaultsFunction(1, payload as com.moloco.sdk.internal.services.w_2, extra as l0_2)
                val instance = qk.i_2.a
                client.a(
                    qk.g_2.b,
                    FunctionAdapter(requestDefaults, 3),
                )
                Unit
            }
        }
    }
}
