package com.moloco.sdk.internal.publisher.nativead.ui

import android.graphics.drawable.Drawable
import com.inmobi.media.lo
import com.inmobi.media.ze_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ButtonTracker
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.UserEventService
import yads.v51
import yads.y51
import yads.z71

/**
 * Single Function1 shared by four one-argument lambdas. [mode] selects the body,
 * [captured] holds the value the lambda closes over.
 *
 * Modes:
 *   0 — hands the button to the captured [ButtonTracker] and returns Unit
 *   1 — lo.a(lo, ze_2)
 *   2 — v51.a(y51, Drawable)
 *   else — z71.a(Function2, Exception)
 */
@Suppress("UNCHECKED_CAST")
internal class DispatchLambda(
    private val captured: Any?,
    private val mode: Int,
) : Function1<Any?, Any?> {
    /**
     * Only mode 0 always returns Unit. Modes 1 and up return whatever lo.a, v51.a or z71.a give
     * back.
     */
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            val button = p1 as UserEventService.Interaction.Button
            (captured as ButtonTracker).track(button)
            Unit
        }
        // captured must match the mode: lo for 1, y51 for 2, a two-argument function otherwise.
        1 -> lo.a(captured as lo, p1 as ze_2)
        2 -> v51.a(captured as y51, p1 as Drawable)
        else -> z71.a(captured as (Any?, Any?) -> Any?, p1 as Exception)
    }
}
