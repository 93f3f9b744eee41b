/*
 * Builds a Google NativeAdMapper from the native content behind a GoogleAdAdapter, copying text,
 * rating, icon and media settings in the constructor. The adapter's ad must be a
 * MediationNativeAdContent or the cast throws ClassCastException.
 */
package com.velvovik.adapters.google.wrapper

import android.app.Application

import com.velvovik.mediation.MediationNativeAdContent
import com.google.android.gms.ads.mediation.NativeAdMapper

internal class UnifiedNativeAdMapper(
    context: Application, adapter: GoogleAdAdapter
) : NativeAdMapper() {
    init {
        val ad = adapter.ad as MediationNativeAdContent

        // Null fields are skipped, leaving the mapper's defaults in place.
        ad.headline?.let {
            headline = it
        }
        ad.advertiser?.let {
            advertiser = it
        }
        ad.body?.let {
            body = it
        }
        ad.callToAction?.let {
            callToAction = it
        }
        ad.price?.let {
            price = it
        }
        ad.starRating?.let {
            // The rating is converted to Double for the mapper.
            starRating = it.toDouble()
        }
        ad.store?.let {
            store = it
        }
        // The icon is set when either a drawable or a URI exists.
        if (ad.iconUri != null || ad.icon != null) {
            @Suppress("DEPRECATION")
            icon = AdImage(ad.icon, ad.iconUri)
        }

        // With both flags true, clicks and impressions are handled by this mapping rather than
        // recorded by the Google SDK.
        overrideClickHandling = true
        overrideImpressionRecording = true
        mediaContentAspectRatio = ad.mediaContentAspectRatio
        hasVideoContent = ad.hasVideoContent

        // mediaView stays unset when no view is created.
        ad.createMediaContentView(context)?.let { view ->
            mediaView = view
        }
    }
}
