/*
 * A function object whose conversion is fixed by the id given at construction. Id 0 turns a
 * backing entry keyed by CaseInsensitiveString into a MapEntry keyed by its original text, as
 * CaseInsensitiveMap.entries needs. Ids 1 to 10 cast the input and forward it to one helper each,
 * and any other id only casts to HttpURLConnection and returns Unit.
 */
package app.attributes

import com.inmobi.media.b70
import com.inmobi.media.d30
import com.ogury.ad.internal.b_2
import com.ogury.ad.internal.j7_2

import java.net.HttpURLConnection

import org.json.JSONObject

import yads.a51
import yads.h91
import yads.j81
import yads.js0
import yads.me1
import yads.no1
import yads.vm1
import yads.wx0

class EntryKeyMapper(val id: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                val entry = value as Map.Entry<*, *>
                return MapEntry((entry.key as CaseInsensitiveString).content, entry.value)
            }
            1 -> return j7_2.a(value as b_2)
            2 -> return b70.a(value as JSONObject)
            3 -> return d30.a("a_i_dep", value as String)
            4 -> return a51.a(value as String)
            5 -> return j81.a(value)
            6 -> return js0.a(value)
            7 -> return me1.a(value as h91)
            8 -> return no1.a(value)
            9 -> return vm1.a(value)
            10 -> return wx0.a(value as String)
            else -> {
                value as HttpURLConnection
                return Unit
            }
        }
    }
}
