/*
 * Carries an id and two captured values. Id 0 passes both values plus p1 to OguryRewardedAd.a, and
 * any other id treats the two values as serializers and adds their descriptors to the builder in
 * p1.
 */
package app.callbacks

import bm.l_2

import com.ogury.ad.OguryRewardedAd
import com.ogury.ad.OguryRewardedAdListener
import com.ogury.ad.internal.be_2

import kotlinx.serialization.KSerializer

class PairFunction(@JvmField val id: Int, @JvmField val first: Any?, @JvmField val second: Any?) : l_2<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                return OguryRewardedAd.a(first as OguryRewardedAdListener, second as OguryRewardedAd, p1 as be_2)
            }
            else -> {
                val arrayListSerializer = p1 as cn.a_2
                // The key is added before the value, which fixes their order in the descriptor.
                cn.a_2.a(arrayListSerializer, "key", (first as KSerializer<*>).descriptor)
                cn.a_2.a(arrayListSerializer, "value", (second as KSerializer<*>).descriptor)
                return Unit
            }
        }
    }

}
