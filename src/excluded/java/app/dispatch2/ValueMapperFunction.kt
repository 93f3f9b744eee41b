/*
 * A one-argument function whose case index picks one mapping of the argument. It stores no
 * payload, so every input comes from the caller. Indices above 4 treat the argument as a String.
 */
package app.dispatch2

import com.ogury.ad.internal.o7_2
import com.ogury.core.internal.datastore.preferences.core.MutablePreferences
import yads.au3
import yads.bf5
import yads.mm1
import yads.xz0

class ValueMapperFunction(val caseIndex: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                o7_2.a(value as Throwable)
            }
            1 -> {
                val receiver = value as r1.a0_2
                // Both calls get the same receiver and key, in this order, and the case returns
                // Unit.
                r1.x_2.a(receiver, "countdown_timer_text")
                r1.x_2.c(receiver, "countdown_timer_text")
                Unit
            }
            2 -> {
                MutablePreferences.a(value as Map.Entry<*, *>)
            }
            3 -> {
                au3.b(value as bf5)
            }
            4 -> {
                // Only this case passes the argument on without a cast, so a value of any type
                // reaches the call.
                mm1.c(value)
            }
            else -> xz0.a(value as String)
        }
    }
}
