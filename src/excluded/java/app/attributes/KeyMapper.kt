/*
 * Picks a conversion by the id fixed at construction. Id 0 unwraps a CaseInsensitiveString to its
 * original text for CaseInsensitiveMap.keys, and id 1 only checks the input's type and returns
 * Unit. Ids above 9 all fall to zf1.a.
 */
package app.attributes

import com.ironsource.Bd
import com.ironsource.U0

import yads.bz2
import yads.gv0
import yads.hq0
import yads.j81
import yads.me1
import yads.pc5
import yads.r11
import yads.xn0
import yads.zf1

class KeyMapper(val id: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                value as CaseInsensitiveString
                return value.content
            }
            1 -> {
                value as cn.a_2
                return Unit
            }
            2 -> return Bd.b(value as U0)
            3 -> return bz2.a(value as fn.e_2)
            4 -> return gv0.a(value as String)
            5 -> return j81.c(value)
            6 -> return me1.a(value as hq0)
            7 -> return pc5.a(value as String)
            8 -> return r11.b(value)
            9 -> return xn0.a(value)
            else -> return zf1.a(value)
        }
    }
}
