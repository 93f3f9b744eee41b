/*
 * Holds ten one-argument actions chosen by id, and each casts the stored target and p1 to its
 * branch's types. A branch either forwards to a static helper, sets a field on the builder passed
 * as p1, relays p1 to another function or renders a type projection as text. ContextualSerializer
 * uses id 0 to fill its descriptor builder.
 */
package app.bridge

import android.content.Context

import com.inmobi.ads.InMobiNative
import com.inmobi.media.nd_2
import com.inmobi.media.vt

import kotlin.jvm.internal.m0_2
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

import ml.j_2

import yads.co3
import yads.hh0
import yads.l74
import yads.m72
import yads.rl5
import yads.rr3
import yads.up1
import yads.vn2
import yads.zm2

import bm.l_2

class MultiSwitch(@JvmField val target: Any?, @JvmField val id: Int) : l_2<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        when (id) {
            0 -> {
                val contextualSerializer = p1 as cn.a_2
                contextualSerializer.b = nl.x_2.c
                return Unit
            }
            1 -> {
                val outcome = p1 as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.h_2
                (target as l_2<Any?, Any?>).invoke(outcome)
                return Unit
            }
            2 -> {
                return nd_2.a(target as nd_2, p1 as Throwable)
            }
            3 -> {
                return vt.d(target as vt, p1 as InMobiNative)
            }
            4 -> {
                return rl5.a(target as rl5, p1 as hh0)
            }
            5 -> {
                return rr3.a(target as Context, p1 as l74)
            }
            6 -> {
                return up1.a(target as up1, p1 as String)
            }
            7 -> {
                return vn2.a(target as vn2, p1 as co3)
            }
            8 -> {
                return zm2.a(target as zm2, p1 as m72)
            }
            else -> {
                val tTypeProjection = p1 as KTypeProjection
                var str: String
                // A projection with no variance is the star projection and renders as "*" without
                // reading its type.
                val variance: KVariance = tTypeProjection.variance ?: return "*"
                val type: KType? = tTypeProjection.type
                str = ((type as? m0_2)?.a(true) ?: tTypeProjection.type.toString())
                // Invariant projections keep the bare type text, while IN and OUT add a prefix.
                // For example, an OUT projection whose type renders as kotlin.String becomes "out
                // kotlin.String".
                if (variance != KVariance.INVARIANT) {
                    if (variance == KVariance.IN) {
                        str = "in $str"
                    } else if (variance == KVariance.OUT) {
                        str = "out $str"
                    } else {
                        throw j_2()
                    }
                }
                return str
            }
        }
    }
}
