package com.moloco.sdk.internal.publisher.nativead.ui

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.BrowserFactory
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaDownloadLambda
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaDownloader
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaRetryLambda
import ad.callbacks.o_2
import qk.i0_2
import qk.k0_2
import qk.l0_2
import r1.a0_2
import r1.x_2
import yads.m72
import yads.rn2

/**
 * Single Function1 shared by several one-argument lambdas. [mode] selects the body,
 * [captured] holds the value the lambda closes over.
 *
 * Modes:
 *   0 — semantics block: applies the captured String through x_2.a and x_2.c.
 *   1 — retry configuration for the captured [MediaDownloader].
 *   2 — opens the advertising policy page through the captured [BrowserFactory].
 *   else — delegates to rn2.b with the captured rn2.
 */
internal class CompositeLambda(
    private val captured: Any?,
    private val mode: Int,
) : Function1<Any?, Any?> {
    /**
     * Each branch casts captured and p1 to fixed types, so pairing a mode with the wrong value
     * throws ClassCastException. Modes 0 to 2 return Unit; the else branch returns the result of
     * rn2.b.
     */
    override fun invoke(p1: Any?): Any? = when (mode) {
        0 -> {
            val semantics = p1 as a0_2
            val label = captured as String
            x_2.a(semantics, label)
            x_2.c(semantics, label)
            Unit
        }
        // Fills the fields of the l0_2 it receives and keeps nothing itself. Mode 1 builds a new
        // MediaRetryLambda and k0_2 on every call.
        1 -> {
            val s = p1 as l0_2
            val retryLambda = MediaRetryLambda(0)
            s.c = o_2(retryLambda, 1)
            s.b = i0_2(true)
            val retryPolicy = k0_2()
            s.f = 10
            s.a = retryPolicy
            s.e = MediaDownloadLambda(captured as MediaDownloader, 0)
            Unit
        }
        // p1 is ignored; each call opens the same fixed page.
        2 -> {
            val browserFactory = captured as BrowserFactory
            browserFactory.safeOpen("https://cdn.example/advertising-policy.html")
            Unit
        }
        else -> {
            rn2.b(captured as rn2, p1 as m72)
        }
    }
}
