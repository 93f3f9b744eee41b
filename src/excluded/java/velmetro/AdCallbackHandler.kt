/*
 * Several callback interfaces are served by one object: each override casts the shared target to
 * the type that callback needs and forwards the call, so a target of the wrong type throws
 * ClassCastException only when that callback fires. The type field matters only to invoke. The
 * insets handler sizes and pads a view from the activity's window width.
 */
package velmetro

import android.app.Activity
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player

import bf.w_2

import com.velvovik.internal.integration.IntegrationPageActivity
import com.ironsource.adapters.unityads.UnityAdsAdapter
import com.ironsource.mediationsdk.bidding.BiddingDataCallback
import com.unity3d.ads.IUnityAdsTokenListener

import e4.g_2
import e4.n_2

import fb.f1_2

import sc.q_2

import u5.c_2

import vc.m_2

import yads.n05
import yads.qr

class AdCallbackHandler(
    val target: Any?,
    val type: Int
) : IUnityAdsTokenListener, OnApplyWindowInsetsListener, m_2.a_2<Any?>, n_2.a_2<Any?>, n05, g_2<Any?> {

    override fun a(): Int = (target as qr).b()

    override fun onUnityAdsTokenReady(p0: String?) {
        UnityAdsAdapter.b(target as BiddingDataCallback, p0)
    }

    /**
     * Type 2 hands the target to the argument; any other type treats the argument as a
     * Player.Listener and the target as its new MediaMetadata.
     */
    override fun invoke(p0: Any?) {
        when(type) {
            2 -> (p0 as f1_2.c_2).L(target as q_2)
            else -> (p0 as Player.Listener).onMediaMetadataChanged(target as MediaMetadata)
        }
    }

    override fun accept(p0: Any?) {
        (target as w_2.a_2).c(p0 as c_2)
    }


    override fun onApplyWindowInsets(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val displayMetrics = view.context.resources.displayMetrics

        // Insets of the system bars and the display cutout
        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
        val activity: Activity = target as IntegrationPageActivity
        val windowWidth: Int
        // API 30 and up read the current window bounds; older versions fall back to the default
        // display's pixel width.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val windowMetrics = activity.windowManager.currentWindowMetrics
            val bounds = windowMetrics.bounds
            windowWidth = bounds.width()
        } else {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            windowWidth = displayMetrics.widthPixels
        }
        // Insets are removed before converting to dp; for example 1440 px with no insets at
        // density 2.0 gives 720 dp, a wide window.
        val windowDpWidth = ((windowWidth - insets.left - insets.right) / displayMetrics.density).toInt()

        // Wide windows (600dp and more) get a fixed 500dp width, narrow ones fill the width
        val layoutParams = view.layoutParams
        if (layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT) {
            if (windowDpWidth >= 600) {
                // Adding 0.5 rounds to the nearest pixel: at density 2.625, 500 dp is 1312.5,
                // stored as 1313.
                layoutParams.width = (0.5f + 500 * displayMetrics.density).toInt()
                view.layoutParams = layoutParams
            }
        } else if (windowDpWidth < 600) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = layoutParams
        }

        // Padding by the insets keeps content clear of the bars and cutout, and CONSUMED stops
        // these insets from reaching child views.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
        return WindowInsetsCompat.CONSUMED
    }
}
