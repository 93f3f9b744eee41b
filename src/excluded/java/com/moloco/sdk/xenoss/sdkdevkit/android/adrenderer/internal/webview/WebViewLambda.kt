/*
 * Dispatches a one-argument call by selector, and RenderWebView uses selector 0 as its AndroidView
 * factory, turning a Context into a container that holds the WebView.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout

import com.unity3d.ads.adplayer.WebViewAdPlayer
import com.unity3d.services.core.device.StorageEventInfo

import yads.af5
import yads.m72
import yads.rn2
import yads.v51
import yads.y51
import yads.y61

// Runs one of several single-argument function bodies, chosen by [selector].
@Suppress("UNCHECKED_CAST", "USELESS_CAST", "Unused")
class WebViewLambda(val receiver: Any?, val selector: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (selector) {
        // Creates a new FrameLayout from the Context, makes the WebView transparent and visible,
        // and adds it at match-parent size. addView throws IllegalStateException if the WebView is
        // still attached to another parent.
        0 -> run {
                val p1 = p1 as Context
                val _ml_byref_factory = receiver as WebView
                FrameLayout(p1).also { container: FrameLayout ->
                    _ml_byref_factory.setBackgroundColor(Color.TRANSPARENT)
                    _ml_byref_factory.visibility = View.VISIBLE
                    container.addView(_ml_byref_factory, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                }
            }
        // The other selectors forward to static helpers of other classes after casting receiver
        // and p1, and a wrong type throws ClassCastException.
        1 -> WebViewAdPlayer.h(receiver as WebViewAdPlayer, p1 as StorageEventInfo)
        2 -> af5.a(receiver as y6.p_2, p1 as IntArray)
        3 -> rn2.c(receiver as rn2, p1 as m72)
        else -> v51.a(receiver as y51, p1 as y61)
    }
}
