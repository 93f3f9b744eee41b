/*
 * Runs one of six single-argument bodies, chosen by the selector fixed at construction, so one
 * function class serves several call sites. Each branch casts target and argument to the types it
 * expects, and a mismatched pairing throws ClassCastException when invoked.
 */
package com.moloco.sdk.internal.error.crash

import android.content.Context

import com.inmobi.media.e40
import com.inmobi.media.q40
import com.monetization.ads.mediation.base.MediatedAdRequestError
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer

import yads.bq0
import yads.hq0
import yads.ko1
import yads.m75
import yads.vc3

/**
 * One function object shared by several single-argument functions; [selector]
 * picks which body runs against [target].
 */
class SwitchFunction(
    private val target: Any,
    private val selector: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? = when (selector) {
        0 -> {
            // The cast only checks that the argument is a Context, and its value is unused; the
            // result is the target's providedValue.
            argument as Context
            (target as CrashReportingService2).providedValue
        }
        1 -> AndroidFullscreenWebViewAdPlayer.b(target as AndroidFullscreenWebViewAdPlayer, argument as Throwable)
        2 -> q40.b(target as Map<Any?, Any?>, argument as e40)
        3 -> bq0.a(target as nl.k_2, argument as hq0)
        4 -> m75.b(target as m75, argument as ko1)
        else -> vc3.a(target as vc3, argument as MediatedAdRequestError)
    }
}
