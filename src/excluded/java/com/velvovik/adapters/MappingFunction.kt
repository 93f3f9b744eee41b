/*
 * Dispatches one untyped argument to one of eleven conversions, chosen by the switchId given at
 * construction, and casts the argument to the type that branch expects.
 */
package com.velvovik.adapters

import android.content.Context
import bm.l_2
import com.applovin.mediation.MaxMediatedNetworkInfo
import com.inmobi.media.j00
import com.ironsource.La
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.d_2
import com.ogury.core.internal.datastore.datastore.DataStoreDelegateKt
import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider
import java.lang.ref.WeakReference
import yads.ct0
import yads.hq0
import yads.lj1
import yads.m42
import yads.p04

// Single-argument function that picks its behaviour by switchId
class MappingFunction(private val switchId: Int) : l_2 {

	/**
	 * If the argument does not match the chosen branch's cast, a ClassCastException is thrown. Any
	 * id outside 0..9, including a negative one, falls to the last branch.
	 */
	override fun invoke(p0: Any?): Any {
        when (switchId) {
            // The !! throws a NullPointerException when the network name is null.
            0 -> return (p0 as MaxMediatedNetworkInfo).getName()!!
            1 -> return La.b(p0 as La)
            2 -> {
                p0 as d_2
                // Branch 2 only checks the cast and then returns Unit.
                return Unit
            }
            3 -> return UniversalRequestDataStoreProvider.b(p0 as m3.d_2)
            4 -> return DataStoreDelegateKt.a(p0 as Context)
            // Branch 5 does no cast, so it accepts any argument and reports whether that argument
            // is null.
            5 -> return p0 == null
            6 -> return j00.a(p0 as WeakReference<*>)
            7 -> return ct0.a(p0 as String)
            8 -> return lj1.b(p0 as hq0)
            9 -> return m42.a(p0 as Map.Entry<*, *>)
            else -> return p04.a(p0)
        }
	}
}
