/*
 * Wraps eighteen no-argument actions as one function object. The constructor stores a target and
 * an id, and invoke picks the branch by id, casts target to the type that branch needs and returns
 * that branch's result. The id and the target type must agree, because a mismatched target fails
 * the cast with ClassCastException. Any id outside 0 to 16 falls to the last branch.
 */
package app.actions

import android.content.Context

import cn.k_2

import com.inmobi.media.au
import com.inmobi.media.me_2
import com.inmobi.media.p6_2
import com.inmobi.media.s90
import com.ironsource.n5_2
import com.moloco.sdk.internal.publisher.g1_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.i_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.c1_2
import com.ogury.ad.internal.td_2
import com.yandex.mobile.ads.features.debugpanel.ui.IntegrationInspectorActivity

import en.q1_2

import kotlin.jvm.internal.g0_2

import kotlinx.serialization.descriptors.SerialDescriptor

import bm.a_2

import yads.bo2
import yads.c3_2
import yads.ja1
import yads.tg4
import yads.tp0
import yads.vn2
import yads.we0
import yads.xn2
import yads.y23
import yads.zm2

class SupplierSwitch(@JvmField val target: Any?, @JvmField val id: Int) : a_2<Any?> {

    override fun invoke(): Any? {
        when (id) {
            0 -> {
                return IntegrationInspectorActivity.h(target as IntegrationInspectorActivity)
            }
            1 -> {
                return td_2.a(target as td_2)
            }
            2 -> {
                return n5_2.n(target as n5_2)
            }
            3 -> {
                return (target as i_2).adLoader.isLoaded
            }
            4 -> {
                // Branch 4 runs the onDisplayed callback only when one is set and returns Unit
                // either way, so a missing callback is skipped without error.
                val onDisplayed = (target as c1_2).onDisplayed
                if (onDisplayed != null) {
                    onDisplayed.invoke()
                }

                return Unit

            }
            5 -> {
                // Builds a descriptor named "kotlin.Unit" with no element descriptors, passing a
                // g1_2 made from the q1_2 target and 1 as the last argument.
                return cn.i_2.c("kotlin.Unit", k_2.d_2.a, arrayOf<SerialDescriptor>(), g1_2(target as q1_2, 1))
            }
            6 -> {
                return me_2.a(target as au)
            }
            7 -> {
                return p6_2.e(target as p6_2)
            }
            8 -> {
                return s90.q(target as s90)
            }
            9 -> {
                return bo2.a(target as g0_2)
            }
            10 -> {
                return ja1.a(target as ja1)
            }
            11 -> {
                val modal = target as c3_2
                return tg4.a(modal)
            }
            12 -> {
                return tp0.u(target as tp0)
            }
            13 -> {
                return vn2.d(target as vn2)
            }
            14 -> {
                return we0.a(target as Context)
            }
            15 -> {
                return xn2.g(target as xn2)
            }
            16 -> {
                return y23.a(target as y23)
            }
            else -> {
                // Ids 17 and above, and negative ids, all land here and need a zm2 target.
                return zm2.a(target as zm2)
            }
        }
    }

}
