/*
 * Wraps one of several single-argument actions in a function object whose branch is fixed by the
 * constructor's kind. Each invoke dispatches on that kind; several branches cast the argument
 * first, so an argument of the wrong type throws ClassCastException. Branch 0 and the fallback
 * branch return Unit.
 */
package com.moloco.sdk.internal.error.crash.data.network

import com.moloco.sdk.internal.convertOrtbModel
import com.moloco.sdk.internal.defaultOrtbModel
import com.moloco.sdk.internal.ortb.model.OrtbModel
import qk.q_2
import xk.m_2
import yads.ch0
import yads.ee1
import yads.km1
import yads.nh1
import yads.o51
import yads.q61
import yads.rl5
import yads.u01

internal class ClientConfigFunction(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(
        p1: Any?,
    ): Any? =
        when (kind) {
            0 -> { (p1 as m_2).d("Content-Encoding", "gzip"); Unit }
            // A null model is replaced by defaultOrtbModel's value before conversion.
            1 -> { convertOrtbModel(p1 as OrtbModel? ?: defaultOrtbModel.value as OrtbModel) }
            2 -> { ee1.a(p1 as String) }
            3 -> { km1.a(p1) }
            4 -> { nh1.a(p1) }
            5 -> { o51.d(p1) }
            6 -> { q61.g(p1) }
            7 -> { rl5.a(p1 as ch0) }
            8 -> { u01.g(p1) }
            else -> { p1 as rk.b_2; p1.a.j.f(uk.b_2.f, q_2.a(3, null)); Unit }
        }
}
