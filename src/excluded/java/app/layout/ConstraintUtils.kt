/*
 * Pairs a small mode-selected callback object with static helpers that build and adjust size
 * constraints held as Long values. constrain checks its four bounds and hands them to
 * f2.a_2.a_3.b. constrainDefault and inset derive new bounds and end in constrain, while clampSize
 * ends in s5_2.d. The f2.a_2 accessors read the bounds back out. On the instance side, zza
 * branches on _mode and then always completes with null.
 */
package app.layout

import com.google.android.gms.internal.measurement.mc_2
import com.google.android.gms.internal.measurement.vc_2
import com.google.android.gms.internal.measurement.wc_2
import com.google.android.gms.internal.play_billing.s5_2
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import io.ktor.utils.io.t0_2
import ud.g0_2

class ConstraintUtils(
    @JvmField val _mode: Int)
    : SuccessContinuation<Any?, Any?>, g0_2 {

    /**
     * Modes other than 5 and 6, including 1 and 7 used by the shared instances below, all take the
     * last branch.
     */
    override fun zza(): Any? = if (_mode == 5) { mc_2.d.get().l() } else if (_mode == 6) { mc_2.d.get().G() } else {
        (vc_2.d.c.c as wc_2).zzb() }

    override fun then(p0: Any?): Task<Any?> {
        // The input is cast but otherwise ignored; every call returns an already completed Task
        // holding null.
        p0 as Map<*, *>?
        return Tasks.forResult(null)
    }

    companion object {
        @JvmStatic
        fun wrapBytes(content: ByteArray): t0_2 {
            val length = content.size
            // The whole array is passed with its length to a new xm.a_2, which the returned t0_2
            // wraps.
            val packet = xm.a_2()
            packet.l(length, content)
            return t0_2(packet)
        }

        @JvmStatic
        fun constrain(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long {
            // Each failing check throws IllegalArgumentException, so callers must pass max >= min
            // on both axes and non-negative minimums; for example (0, 100, 0, 50) passes and (10,
            // 5, 0, 0) throws.
            require(maxWidth >= minWidth) { "maxWidth($maxWidth) must be >= than minWidth($minWidth)" }
            require(maxHeight >= minHeight) { "maxHeight($maxHeight) must be >= than minHeight($minHeight)" }
            require(minWidth >= 0 && minHeight >= 0) { "minWidth($minWidth) and minHeight($minHeight) must be >= 0" }
            return f2.a_2.a_3.b(minWidth, maxWidth, minHeight, maxHeight)
        }

        // Bits 2 and 8 of the mask leave the width or the height unbounded.
        @JvmStatic
        fun constrainDefault(maxWidth: Int, maxHeight: Int, mask: Int): Long = constrain(
            0, if ((mask and 2) != 0) Int.MAX_VALUE else maxWidth,
            0, if ((mask and 8) != 0) Int.MAX_VALUE else maxHeight)

        /**
         * The upper 32 bits of destConstraints go with the g and e bounds of srcConstraints, and
         * the lower 32 bits with the f and d bounds; s5_2.d combines the two results.
         */
        @JvmStatic
        fun clampSize(srcConstraints: Long, destConstraints: Long): Long =
            s5_2.d(hm.l_2.n((destConstraints shr 32).toInt(), f2.a_2.g(srcConstraints), f2.a_2.e(srcConstraints)),
                hm.l_2.n((destConstraints and 0xffffffffL).toInt(), f2.a_2.f(srcConstraints), f2.a_2.d(srcConstraints)))

        /**
         * Uses the f and d bounds, the same pair inset reads as minimum and maximum height.
         */
        @JvmStatic
        fun clampHeight(value: Int, constraints: Long): Int = hm.l_2.n(value, f2.a_2.f(constraints), f2.a_2.d(constraints))

        /**
         * Uses the g and e bounds, the same pair inset reads as minimum and maximum width.
         */
        @JvmStatic
        fun clampWidth(value: Int, constraints: Long): Int = hm.l_2.n(value, f2.a_2.g(constraints), f2.a_2.e(constraints))

        /**
         * Shared instances; each differs only in the mode that zza reads on every call.
         */
        @JvmField val FIXED_ONE = ConstraintUtils(1)
        @JvmField val FIXED_FIVE = ConstraintUtils(5)
        @JvmField val FIXED_SIX = ConstraintUtils(6)
        @JvmField val FIXED_SEVEN2 = ConstraintUtils(7)

        @JvmStatic
        fun equalsNullable(a: Any?, b: Any?): Boolean {
            // The identity check comes first, so two nulls are equal; a null a with a non-null b
            // gives false without calling equals.
            return a === b || (a != null && a.equals(b))
        }

        @JvmStatic
        fun joinToString(list: List<*>): String {
            val buffer = StringBuilder()
            buffer.append("")
            var count = 0
            val size = list.size
            for (i in 0 until size) {
                val element = list[i]
                // The separator goes before every element except the first: [a, null, 3] becomes
                // "a,null,3", and an empty list yields an empty string.
                if (++count > 1) {
                    buffer.append(",")
                }
                if (element == null || element is CharSequence) {
                    // A null element is appended through StringBuilder.append(CharSequence), which
                    // writes the text "null".
                    buffer.append(element as CharSequence?)
                } else if (element is Char) {
                    buffer.append(element)
                } else {
                    buffer.append(element.toString())
                }
            }
            buffer.append("")
            return buffer.toString()
        }

        @JvmStatic
        fun inset(horizontalDelta: Int, verticalDelta: Int, constraints: Long): Long {
            // The delta is added to both bounds of its axis, so negative values shrink the range
            // and positive ones grow it.
            var minWidth = f2.a_2.g(constraints) + horizontalDelta
            var maxWidth = f2.a_2.e(constraints)
            var minHeight = f2.a_2.f(constraints) + verticalDelta
            var maxHeight = f2.a_2.d(constraints)

            if (minWidth < 0) {
                minWidth = 0
            }

            // An unbounded maximum stays Int.MAX_VALUE instead of being shifted, which also keeps
            // the addition from overflowing.
            if (maxWidth != Int.MAX_VALUE) {
                maxWidth += horizontalDelta
                if (maxWidth < 0) {
                    maxWidth = 0
                }
            }

            if (minHeight < 0) {
                minHeight = 0
            }

            if (maxHeight != Int.MAX_VALUE) {
                maxHeight += verticalDelta
                if (maxHeight < 0) {
                    maxHeight = 0
                }
            }

            // Because min and max move by the same delta and are each clamped at 0, a bounded
            // range still passes constrain's checks; for example width 10..100 with delta -20
            // gives 0..80.
            return constrain(minWidth, maxWidth, minHeight, maxHeight)
        }
    }
}
