package com.velvovik.internal.content.nativead

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AbstractNativeAd

/**
 * A native ad shown on its own screen (a full-window dialog). Showing reports the ad shown; closing
 * reports it closed; the ad takes the clicks of its own views, the screen's close control closes it.
 */
abstract class NativeAdBase(
    activity: Activity?,
    val nativeAd: AbstractNativeAd,
    val loadTimeout: Long,
    themeRes: Int
) : Dialog(activity ?: requireNotNull(ServiceLocator.contextService.currentActivity()), themeRes), View.OnClickListener {

    /** The close countdown of the screen, while it runs. */
    @JvmField
    var countdownTimer: NativeCountdownTimer? = null

    abstract fun createNativeView(): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createNativeView())
        setOnShowListener { nativeAd.listener?.onAdShown(nativeAd) }
        setOnDismissListener {
            countdownTimer?.cancel()
            countdownTimer = null
            nativeAd.listener?.onAdClosed(nativeAd)
        }
    }

    /** The screen's close control (the app-open header, the close button): closes the screen. */
    override fun onClick(v: View?) = dismiss()
}
