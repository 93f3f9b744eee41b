/*
 * Chooses a conversion by the id fixed at construction; id 0 rewraps a String-keyed entry into one
 * keyed through caseInsensitive, the reverse of EntryKeyMapper id 0. Ids above 6 read retry
 * settings from a builder's b object and register a result built from them on that builder.
 */
package app.attributes

import com.inmobi.media.b70
import com.inmobi.media.th

import qk.l0_2
import qk.m0_2

import yads.h91
import yads.hv1
import yads.j81
import yads.me1
import yads.r11

class PluginMapper(val id: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        when (id) {
            0 -> {
                val entry = value as Map.Entry<*, *>
                return MapEntry(caseInsensitive(entry.key as String), entry.value)
            }
            1 -> {
                value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2?
                return Unit
            }
            2 -> return th.a(value as b70)
            3 -> return hv1.a(value as jm.h_2)
            4 -> return j81.b(value)
            5 -> return me1.b(value as h91)
            6 -> return r11.a(value)
            else -> {
                val builder = value as rk.b_2<*>
                val config = builder.b as l0_2
                // The three required settings are checked in this order, so the first missing one
                // names the exception and nothing is registered.
                val shouldRetry = config.a ?: throw UninitializedPropertyAccessException("shouldRetry")
                val shouldRetryOnException = config.b ?: throw UninitializedPropertyAccessException("shouldRetryOnException")
                val delayMillis = config.c ?: throw UninitializedPropertyAccessException("delayMillis")
                val modifier = config.d
                val retries = config.f
                val delayFunction = config.e
                // The arguments to m0_2.b do not follow the field order: f comes before c, and the
                // builder itself sits between e and d.
                builder.a(
                    rk.j_2.a,
                    m0_2.b(shouldRetry, shouldRetryOnException, retries, delayMillis, delayFunction, builder, modifier, null)
                )
                return Unit
            }
        }
    }
}
