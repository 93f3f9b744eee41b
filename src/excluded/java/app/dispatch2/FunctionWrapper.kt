/*
 * Turns a bound target and a kind code into a one-argument function. Most kinds forward to
 * helpers. Kind 1 fills a descriptor builder, and the fallback cancels a job when another
 * completes.
 */
package app.dispatch2

import com.inmobi.media.b8_2
import com.inmobi.media.sp
import com.ogury.ad.internal.o_2
import en.p2_2
import mm.s2_2
import mm.w1_2
import mm.x1_2
import yads.iu4
import yads.m75

class FunctionWrapper(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? =
        when (kind) {
            // Registers the three component descriptors under the element names first, second and
            // third, in that order. This order is the element index order of the built descriptor.
            1 -> {
                val builder = value as cn.a_2
                val serializer = target as p2_2
                cn.a_2.a(builder, "first", serializer.a.descriptor)
                cn.a_2.a(builder, "second", serializer.b.descriptor)
                cn.a_2.a(builder, "third", serializer.c.descriptor)
                Unit
            }
            4 -> m75.a(target as m75, value as Boolean)
            2 -> sp.a(target as sp, value as b8_2)
            0 -> com.ogury.ad.internal.h0_2.b(target as com.ogury.ad.internal.h0_2, value as o_2)
            3 -> iu4.b(target as iu4, value as Boolean)
            else -> {
                // A null throwable means the engine job completed normally, so the request job is
                // cancelled with o0. A non-null one cancels it through x1_2.b with the message and
                // the error as cause.
                val e = value as Throwable?
                val logger = qk.g0_2.a
                val job: w1_2 = target as s2_2
                if (e != null) {
                    logger.l("Cancelling request because engine Job failed with error: $e")
                    x1_2.b(job, "Engine failed", e)
                } else {
                    logger.l("Cancelling request because engine Job completed")
                    job.o0()
                }
                Unit
            }
        }
}
