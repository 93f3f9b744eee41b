/*
 * Routes a view click to one of several targets, chosen by an integer action type fixed at
 * construction. The target is stored untyped and cast in onClick, so each action type must be
 * paired with a target of the matching kind, or the cast throws ClassCastException.
 */
package com.velvovik.adapters.exchange.rendering.interstitial

import android.view.View
import com.inmobi.media.l30
import com.mbridge.msdk.config.dynamic.baseview.ComponentFrameLayout

internal class InterstitialClickListener : View.OnClickListener {

    private val target: Any
    // Selects how the target handles the click
    private val actionType: Int

    /**
     * This single-argument form always uses action type 2, so a click simply invokes the given
     * lambda.
     */
    constructor(closeView: () -> Unit) {
        target = closeView
        actionType = 2
    }

    constructor(target: Any, actionType: Int) {
        this.target = target
        this.actionType = actionType
    }

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        // Types 0, 1 and 2 each pick a fixed target kind; any other value reaches the else branch
        // and expects a (View) -> Unit target.
        when (actionType) {
            0 -> {
                (target as InterstitialDialog).handleClick()
            }
            1 -> {
                ComponentFrameLayout.a(target as ComponentFrameLayout, view)
            }
            2 -> {
                (target as () -> Unit).invoke()
            }
            else -> {
                l30.b(target as (View) -> Unit, view)
            }
        }
    }
}
