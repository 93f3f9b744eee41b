package com.velvovik.mediation.core

import android.view.View
import com.velvovik.mediation.api.AdListener2

/** An ad shown as a view (banner, MREC, native). */
interface AdViewFactory {
    fun createView(request: BannerRequest, listener: AdListener2): View
}

/** An ad shown on its own screen. */
interface AdPresenter {
    fun showScreen(listener: AdListener2)
}

/** A loaded ad that the SDK can show, as a view or a screen. */
interface MediationAd2 : MediationAd, AdViewFactory, AdPresenter
