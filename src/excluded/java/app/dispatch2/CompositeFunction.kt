/*
 * Selects a stateless one-argument operation by kind, with no bound target. Most kinds forward the
 * value to a static helper. Some only check the value's type and return Unit, and the fallback
 * edits the value in place.
 */
package app.dispatch2

import com.ogury.ad.internal.q4_2
import kk.c_2
import yads.aj1
import yads.gl1
import yads.mm1
import yads.q61
import yads.u01
import yads.wg1
import yads.y41

class CompositeFunction(val kind: Int) : (Any?) -> Any? {

    /**
     * The config argument is ignored. Kind 10 has no listed branch, so it reaches the final else.
     */
    constructor(config: c_2) : this(10)

    override fun invoke(value: Any?): Any? =
        when (kind) {
            // Kinds 1 and 2 do nothing beyond the type check, which throws if the value has the
            // wrong type.
            1 -> {
                value as com.moloco.sdk.xenoss.sdkdevkit.android.core.services.a_2.a_3.c_2
                Unit
            }
            2 -> {
                value as nk.i_2
                Unit
            }
            else -> when (kind) {
                4 -> gl1.b(value)
                6 -> q61.d(value)
                8 -> wg1.a(value)
                7 -> u01.d(value)
                0 -> q4_2.a(value as Throwable)
                3 -> aj1.a(value)
                5 -> mm1.i(value)
                9 -> y41.a(value as String)
                else -> {
                    // Mutates the value: c becomes false, and one qk.j_2(2, null) entry is
                    // appended to list a, so repeated calls add duplicates.
                    val validator = value as qk.t_2
                    validator.c = false
                    validator.a.add(qk.j_2(2, null))
                    Unit
                }
            }
        }
}
