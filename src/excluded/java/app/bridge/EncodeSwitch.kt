/*
 * Holds ten one-argument actions behind one function type, chosen by id, and each casts the stored
 * target and p1 to the types its branch expects. Some branches fill a descriptor builder passed as
 * p1, and one narrows a status map. Most forward to a static helper, and the last percent-encodes
 * one byte into a StringBuilder. LazyDispatch id 0 creates this with id 0 when it builds a
 * polymorphic descriptor.
 */
package app.bridge

import android.text.Spanned
import android.view.View
import android.widget.TextView

import com.inmobi.media.ue_2

import en.o2_2

import java.util.Collections
import java.util.HashSet
import java.util.Objects

import kotlinx.serialization.descriptors.SerialDescriptor

import org.json.JSONObject

import yads.bm1
import yads.g53
import yads.hb1
import yads.m72
import yads.o53
import yads.xq
import yads.yv1
import yads.zm2
import yads.zv1

import bm.l_2

class EncodeSwitch(@JvmField val target: Any?, @JvmField val id: Int) : l_2<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                // Adds a "type" element and then a "value" element, and copies the polymorphic
                // target's b into the builder. The value element's name embeds the simple class
                // name, so a class named Shape gives "kotlinx.serialization.Polymorphic<Shape>".
                val serialDescriptor = p1 as cn.a_2
                cn.a_2.a(serialDescriptor,
                    "type", o2_2.b)
                val polymorphic = target as an.h_2<*>
                cn.a_2.a(serialDescriptor,
                    "value", cn.i_2.d("kotlinx.serialization.Polymorphic<" + polymorphic.a.simpleName + '>', cn.j_2.a_2.a, arrayOf<SerialDescriptor>()))
                serialDescriptor.b = polymorphic.b
                return Unit
            }
            1 -> {
                return com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.u_2(
                    target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.companion.a_2)
            }
            2 -> {
                val buttonStatuses = p1 as r3.b_2
                val vastMetricOnProgress = target as jg.k_2
                var completedButtons = 0L
                // Only entries whose value is a Set are touched. A set that contains the current
                // value from b(now) is narrowed to an unmodifiable set holding just that value and
                // is counted. Any other set entry is removed. For example, {x, y} with current x
                // becomes {x} and counts 1.
                for (buttonStatus in buttonStatuses.a().entries) {
                    if (buttonStatus.value is Set<*>) {
                        val key = buttonStatus.key as r3.e_2.a_2<Set<Any?>>
                        val set = buttonStatus.value as Set<*>
                        val current = vastMetricOnProgress.b(System.currentTimeMillis())
                        if (set.contains(current)) {
                            // Keep only the current value in the set
                            val single = HashSet<Any?>(1)
                            val element = Objects.requireNonNull(current)
                            if (!single.add(element)) {
                                throw IllegalArgumentException("duplicate element: $element")
                            }
                            buttonStatuses.d(key, Collections.unmodifiableSet(single))
                            completedButtons += 1L
                            continue
                        }
                        buttonStatuses.c(key)
                    }
                }
                val countKey = jg.k_2.c
                // The count goes under jg.k_2.c, and that key is removed when no set matched, so a
                // zero count is never stored.
                if (completedButtons == 0L) {
                    buttonStatuses.c(countKey)
                } else {
                    buttonStatuses.d(countKey, completedButtons)
                }
                return null
            }
            3 -> {
                return ue_2.a(target as ue_2, p1 as JSONObject)
            }
            4 -> {
                return bm1.a((target as hb1) as TextView, p1 as Spanned)
            }
            5 -> {
                return o53.a(target as g53, p1 as g53)
            }
            6 -> {
                val view = target as View
                return xq.a(view, p1 as Double)
            }
            7 -> {
                return yv1.a(target as yv1, p1 as zv1)
            }
            8 -> {
                return zm2.c(target as zm2, p1 as m72)
            }
            else -> {
                val it = (p1 as Byte)
                val destination = target as StringBuilder
                // Byte 32 becomes "%20". A byte found in xk.c_2.a or xk.c_2.d is appended as the
                // character with that code, and every other byte goes through xk.c_2.g. Ids 9 and
                // above land here.
                if (it == 32.toByte()) destination.append("%20")
                else if (!xk.c_2.a.contains(it)
                    && !xk.c_2.d.contains(it))
                    destination.append(xk.c_2.g(it)
                    )
                else destination.append(
                    it.toInt()
                        .toChar())
                return Unit
            }
        }
    }
}
