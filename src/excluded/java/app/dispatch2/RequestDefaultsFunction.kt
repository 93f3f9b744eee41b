/*
 * A one-argument function that, by case index, combines its stored payload and extra with the
 * argument and passes all three to one call. Indices above 2 reach the last branch, which needs
 * the argument to be a Long.
 */
package app.dispatch2

import android.util.DisplayMetrics
import com.moloco.sdk.internal.services.l0_2
import com.ogury.ad.internal.s7_2
import yads.a71
import yads.mr1
import yads.n61
import yads.s01
import yads.y61

class RequestDefaultsFunction(val caseIndex: Int, val payload: Any?, val extra: Any?) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                s7_2.a(payload as s7_2, extra as com.ogury.ad.internal.a0_2, value as Throwable)
            }
            1 -> {
                // ClientConfigFunction creates this case. It wraps payload and extra into a new
                // object and applies that object to the builder it is given.
                val builder = value as qk.g_2.a_2
                tk.e_2.a(
                    builder,
                    com.velvovik.adapters.applovin.g_2(1, payload as com.moloco.sdk.internal.services.w_2, extra as l0_2),
                )
                Unit
            }
            2 -> n61.a(payload as n61, extra as a71, value as y61)
            else -> s01.a(payload as mr1, extra as DisplayMetrics, value as Long)
        }
    }
}
