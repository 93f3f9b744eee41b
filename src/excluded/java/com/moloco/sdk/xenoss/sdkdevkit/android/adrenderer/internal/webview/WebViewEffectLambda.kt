/*
 * Dispatches a one-argument call by selector, and RenderWebView uses selector 0 to build a
 * WebViewDisposable for the given WebView.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.webkit.WebView

import com.inmobi.media.wy
import com.ogury.core.internal.datastore.datastore.core.SingleProcessDataStore

import yads.af5
import yads.zf3

// Runs one of several single-argument function bodies, chosen by [selector].
@Suppress("UNCHECKED_CAST", "USELESS_CAST", "Unused")
class WebViewEffectLambda(val receiver: Any?, val selector: Int) : Function1<Any?, Any?> {

    /**
     * Each branch casts receiver and p1 to the types it needs, so a mismatched pair throws
     * ClassCastException. Any selector other than 0 to 3 takes the last branch.
     */
    override fun invoke(p1: Any?): Any? = when (selector) {
        0 -> WebViewDisposable(receiver as WebView)
        1 -> SingleProcessDataStore.a(receiver as SingleProcessDataStore, p1 as Throwable)
        2 -> wy.a(receiver as wy, p1 as Throwable)
        3 -> af5.b(receiver as y6.p_2, p1 as IntArray)
        else -> com.monetization.ads.mediation.interstitial.c_2.a(
            receiver as com.monetization.ads.mediation.interstitial.c_2,
            p1 as zf3,
        )
    }
}
