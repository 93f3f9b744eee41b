/*
 * Dispatches by an integer kind fixed at construction: the instance itself is an (Any?) -> Any?
 * function, so it can be passed wherever such a callback is expected.
 */
package com.moloco.sdk.internal.error.crash.model

import com.inmobi.media.b70
import com.inmobi.media.j70
import java.lang.ref.WeakReference
import yads.ll1
import yads.mn3
import yads.w1_2

// Runs one of several single-argument callbacks, selected by [kind].
class DispatchFunction(val kind: Int) : (Any?) -> Any? {
    /**
     * Each branch casts its argument to the type it needs, so a mismatched argument throws
     * ClassCastException; any kind outside 0 to 3 falls to the last branch.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val builder = p1 as fn.e_2
            builder.a = true
            builder.b = false
            builder.c = true
            Unit
        }
        1 -> b70.b(p1 as j70)
        2 -> ll1.b(p1)
        3 -> mn3.a(p1 as Throwable)
        else -> w1_2.a(p1 as WeakReference<*>)
    }
}
