/*
 * Runs one deferred action on its target, picked by the integer kind fixed at construction, so one
 * Runnable class serves many unrelated callers. Most kinds cast the target and forward to a static
 * method. If the kind and target don't match, the error only shows up as a ClassCastException once
 * run() executes.
 */
package com.applovin.impl.mediation.ads

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import com.velvovik.adapters.exchange.ExchangeLog
import com.velvovik.adapters.exchange.rendering.mraid.methods.MRAIDExpandMethod
import com.velvovik.adapters.exchange.rendering.mraid.methods.StorePictureClickListener
import com.inmobi.media.lm_2
import com.inmobi.media.no
import com.ironsource.hg_2
import com.galdelia.android.utils.GaldeliaStartup
import com.vungle.ads.internal.presenter.r_2
import kotlin.jvm.internal.g0_2
import wb.g_2
import yads.xn1

class SwitchRunnable(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> MaxAdViewImpl.o(target as MaxAdViewImpl)
            1 -> {
                val method = target as MRAIDExpandMethod
                val context = method.context
                val builder = AlertDialog.Builder(context)
                builder.setTitle("Save image?")
                builder.setMessage("Would you like to save this image? " + method.url)
                builder.setPositiveButton(android.R.string.yes, StorePictureClickListener(method))
                // A null listener on the negative button still dismisses the dialog, so declining
                // needs no handler.
                builder.setNegativeButton(android.R.string.no, null)
                val dialog: Dialog = builder.create()
                // The dialog needs a live Activity window. Any other context, or a finishing
                // Activity, gets an error log instead, and the dialog is never shown.
                if (context is Activity && !context.isFinishing) {
                    dialog.show()
                } else {
                    ExchangeLog.error(
                        "zc",
                        "Context is not activity or activity is finishing, can not show expand dialog"
                    )
                }
            }
            2 -> hg_2.b.b(target as hg_2.b)
            3 -> GaldeliaStartup.d(target as GaldeliaStartup)
            4 -> (target as g6.k_2).i(2)
            5 -> lm_2.c(target as g0_2)
            6 -> no.a(target as no)
            7 -> xn1.a(target as xn1)
            8 -> r_2.c(target as r_2)
            else -> {
                val counter = target as g_2
                synchronized(counter.a) {
                    // Once the l flag is set, further runs leave the count alone. Example: k at 1
                    // drops to 0 and a() is called once; a later run takes k to -1 and stores an
                    // IllegalStateException in m instead.
                    if (!counter.l) {
                        val remaining = --counter.k
                        if (remaining <= 0L) {
                            if (remaining < 0L) {
                                val error = IllegalStateException()
                                // Re-entering the same monitor is allowed on the JVM, so this
                                // nested block on counter.a does not deadlock.
                                synchronized(counter.a) {
                                    counter.m = error
                                }
                            } else {
                                counter.a()
                            }
                        }
                    }
                }
            }
        }
    }
}
