/*
 * Holds fourteen no-argument actions chosen by id, and each casts the stored target to its
 * branch's type and returns a value, mostly by forwarding to a static helper. A few branches build
 * values in place: a polymorphic serial descriptor, a list of type-parameter descriptors and the
 * results of nullable property reads.
 */
package app.bridge

import com.inmobi.media.b70
import com.inmobi.media.s90
import com.inmobi.media.ue_2
import com.unity3d.ads.core.domain.HandleInvocationsFromAdViewer

import en.w1_2
import en.y1_2

import java.util.ArrayList

import kotlinx.serialization.descriptors.SerialDescriptor

import pm.n1_2

import vg.b0_2
import vg.d0_2

import yads.ge4
import yads.m42
import yads.qt5
import yads.rr3
import yads.tp0
import yads.vc1
import yads.we0

import bm.a_2

class LazyDispatch(@JvmField val target: Any?, @JvmField val id: Int) : a_2<Any?> {

    override fun invoke(): Any? {
        when (id) {
            0 -> {
                val polymorphic = target as an.h_2<*>
                // The descriptor named "kotlinx.serialization.Polymorphic" gets its elements from
                // EncodeSwitch id 0 with the same target, and cn.c_2 then attaches the target's
                // class a.
                val mainDescriptor = cn.i_2.c(
                    "kotlinx.serialization.Polymorphic",
                    cn.d_2.a_2.a,
                    arrayOf<SerialDescriptor>(),
                    EncodeSwitch(polymorphic, 0)
                )
                val itsKClass = polymorphic.a
                return cn.c_2(mainDescriptor, itsKClass)
            }
            1 -> {
                // A null link anywhere in the chain, or a null value, yields null instead of
                // throwing; a value that is not a Boolean fails the cast.
                return (((target as com.moloco.sdk.internal.publisher.h_2).c.j.a?.k()) as n1_2<*>?)?.value as Boolean?
            }
            2 -> {
                return HandleInvocationsFromAdViewer.a0(target as HandleInvocationsFromAdViewer)
            }
            3 -> {
                val arrayListSerializer = (target as y1_2)
                val typeParametersSerializers = arrayListSerializer.b?.typeParametersSerializers()
                val serializers = arrayListSerializer.b
                // Descriptors are collected in the order of typeParametersSerializers, one per
                // type parameter. When b or its parameter serializers are null, w1_2.b receives
                // null.
                val mapResultDescriptor = if (serializers != null && typeParametersSerializers != null) {
                    val mapCapacity = ArrayList<SerialDescriptor>(typeParametersSerializers.size)
                    for (value in typeParametersSerializers) {
                        mapCapacity.add(value.descriptor)
                    }
                    mapCapacity
                } else {
                    null
                }
                return w1_2.b(mapResultDescriptor)
            }
            4 -> {
                return b70.c(target as b70)
            }
            5 -> {
                return s90.g(target as s90)
            }
            6 -> {
                return ue_2.a(target as ue_2)
            }
            7 -> {
                return m42.a(target as m42)
            }
            8 -> {
                return qt5.a(target as qt5)
            }
            9 -> {
                return rr3.a(target as ge4)
            }
            10 -> {
                return tp0.o(target as tp0)
            }
            11 -> {
                return vc1.b(target as vc1)
            }
            12 -> {
                return we0.r(target as we0)
            }
            else -> {
                // Ids 13 and above read e.value, which must be a d0_2, and return its a.
                return ((target as b0_2).e.value as d0_2).a
            }
        }
    }

}
