/*
 * Selects a conversion by the id fixed at construction. Id 0 wraps a key through caseInsensitive
 * for the keys view of CaseInsensitiveMap. Ids 1 and 9 act on their input for side effects and
 * return Unit, and ids above 9 render a name-and-value Pair as text.
 */
package app.attributes

import android.view.View

import qk.w0_2
import qk.x0_2

import r1.a0_2
import r1.x_2

import yads.e51
import yads.hj1
import yads.j81
import yads.jz
import yads.me1
import yads.nt0
import yads.r11
import yads.vm1

class StringMapper(val id: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                value as String
                return caseInsensitive(value)
            }
            1 -> {
                value as a0_2
                x_2.a(value, "custom_countdown_timer_text")
                x_2.c(value, "custom_countdown_timer_text")
                return Unit
            }
            2 -> return e51.a(value as String)
            3 -> return j81.d(value)
            4 -> return jz.b(value as View)
            5 -> return me1.a(value as hj1)
            6 -> return nt0.a(value)
            7 -> return r11.c(value)
            8 -> return vm1.b(value)
            9 -> {
                val builder = value as rk.b_2<*>
                val config = builder.b as w0_2
                builder.a(rk.j_2.a, x0_2.b(config.a, config.b, config.c, null))
                return Unit
            }
            else -> {
                // The first element must be a String or the cast throws; the second goes through
                // string templating, so Pair("limit", 10) yields "limit=10".
                value as Pair<*, *>
                val name = value.first as String
                val parameter = value.second
                // Renders "name=value", or only the name when there is no value.
                return if (parameter != null) "$name=$parameter" else name
            }
        }
    }
}
