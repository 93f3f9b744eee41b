package com.velvovik.internal.content.nativead

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AbstractNativeAd

/**
 * A native ad shown on its own screen (a full-window dialog). Showing reports the ad shown; closing
 * reports it closed; a click on the screen's clickable parts is the ad's click.
 */
abstract class NativeAdBase(
    activity: Activity?,
    val nativeAd: AbstractNativeAd,
    val loadTimeout: Long,
    themeRes: Int
) : Dialog(activity ?: requireNotNull(ServiceLocator.contextService.currentActivity()), themeRes), View.OnClickListener {

    abstract fun createNativeView(): View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(createNativeView())
        setOnShowListener { nativeAd.listener?.onAdShown(nativeAd) }
        setOnDismissListener { nativeAd.listener?.onAdClosed(nativeAd) }
    }

    override fun onClick(v: View?) {
        nativeAd.onClick(v)
    }
}
