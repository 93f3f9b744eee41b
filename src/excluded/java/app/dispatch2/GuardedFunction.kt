/*
 * Dispatches a single value to behaviour chosen by kind, using the stored target. The branches
 * range from adding a request header and wrapping a view to recording store-launch results and
 * pushing playback progress. Kind 3 touches shared launcher state. Its g flag is flipped at most
 * once, so the success event for the first half-sheet display is fired once per launcher, even
 * across repeated calls. Kinds with no branch of their own, including 7, fall through to closing
 * target.
 */
package app.dispatch2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c_2
import com.ogury.ad.internal.dd_2
import com.ogury.ad.internal.q8_2
import com.unity3d.ads.core.data.datasource.CachedFIdDataSource

class GuardedFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> q8_2.a(target as q8_2, value as dd_2)
            // Sets the X-Sentry-Auth header on the request from the string bound as target.
            1 -> {
                val request = value as xk.m_2
                val authHeader = target as String
                request.d("X-Sentry-Auth", authHeader)
                Unit
            }
            2 -> {
                val error = value as c_2
                (target as com.moloco.sdk.internal.publisher.k1_2).a(error)
                Unit
            }
            // Maps the install-sheet outcome to a log line and, when a recorder exists, to a
            // store_launch_complete event whose result tag names the outcome. With no recorder,
            // only logging happens.
            3 -> {
                val outcome = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.h_2
                val halfSheetShown =
                    outcome == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.h_2.c_2.a
                val launcher = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.g_2
                val recorder = launcher.f
                if (halfSheetShown) {
                    MolocoLogger.info("InlineInstallLauncher", "click_inline_halfsheet_shown")
                    if (recorder != null) {
                        val event = com.moloco.sdk.acm.d_2("store_launch_complete")
                        event.a("result", "click_inline_halfsheet_shown")
                        recorder.a(event)
                    }
                    // The success event is reported only for the first half-sheet display.
                    if (launcher.g.compareAndSet(false, true)) {
                        // If d.b is null, no event fires, but g has already been set true. Later
                        // half-sheet displays therefore log "already fired" and never retry.
                        val eventValue = launcher.d.b
                        if (eventValue != null) {
                            com.moloco.sdk.service_locator.j_2.b().a(eventValue)
                            MolocoLogger.info(
                                "InlineInstallLauncher",
                                "inline_install_success fire this event once: " + eventValue
                            )
                        }
                    } else {
                        MolocoLogger.info("InlineInstallLauncher", "inline_install_success already fired")
                    }
                } else if (outcome == com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.h_2.a_2.a) {
                    MolocoLogger.info("InlineInstallLauncher", "click_inline_fullsheet_shown")
                    if (recorder != null) {
                        val event = com.moloco.sdk.acm.d_2("store_launch_complete")
                        event.a("result", "click_inline_fullsheet_shown")
                        recorder.a(event)
                    }
                } else {
                    // Half-sheet, full-sheet and fallback are the only accepted outcomes. Any
                    // other value throws.
                    if (outcome != com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.inlineInstall.h_2.b_2.a) {
                        throw NoWhenBranchMatchedException()
                    }
                    MolocoLogger.info("InlineInstallLauncher", "click_inline_fallback_shown")
                    if (recorder != null) {
                        val event = com.moloco.sdk.acm.d_2("store_launch_complete")
                        event.a("result", "click_inline_fallback_shown")
                        recorder.a(event)
                    }
                }
                Unit
            }
            4 -> {
                val context = value as Context
                // -1 is MATCH_PARENT for both dimensions, so the bound view fills the new
                // FrameLayout. The view must have no parent yet, or addView throws.
                val group: ViewGroup = FrameLayout(context)
                val params = ViewGroup.LayoutParams(-1, -1)
                group.addView(target as View, params)
                group
            }
            // Progress goes to the controller's linear renderer first and is then published on
            // flow l, so observers see it after the renderer has it.
            5 -> {
                val progress = value as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.h_2
                val controller = target as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.n1_2
                (controller.c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.i_2)
                    .w(progress)
                val progressFlow: pm.n1_2 = controller.l
                progressFlow.j(null, progress)
                Unit
            }
            6 -> CachedFIdDataSource.a(target as CachedFIdDataSource, value as Throwable)
            else -> {
                // The throwable is ignored, and target is closed on both success and failure.
                value as Throwable?
                (target as nk.b_2).close()
                Unit
            }
        }
}
