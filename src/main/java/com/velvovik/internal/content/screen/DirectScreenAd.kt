/*
 * Builds the loader for a full-screen ad served straight from a configured creative rather than
 * through a mediation network. createLoader returns null, leaving the load to other paths, when
 * the format's aggregator slot is set, no creative is configured, the creative has no slash, or
 * the direct adapter is not integrated (only that last case is logged). Otherwise it builds the
 * source and records the creative on the shared request.
 */
package com.velvovik.internal.content.screen

import android.app.Activity
import android.util.Log
import com.velvovik.internal.main.AdapterConfig
import com.velvovik.internal.mediation.InvalidAdapter
import com.velvovik.internal.mediation.MediationNetworkSource
import com.velvovik.internal.mediation.AdSource
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat
import ads.AdError2

class DirectScreenAd(
    activity: Activity,
    casId: String,
    format: AdFormat
) : FullScreenAd2(activity, casId, format) {

    override fun createLoader(config: AdapterConfig): MediationNetworkSource? {
        val request = request as FullScreenRequest
        val format = request.format
        if (config.aggregator[format.index] != null) return null
        val creativeUrl = config.creative ?: return null
        if (!creativeUrl.contains('/')) return null
        val adapter = AdSource.direct
        if (adapter.createAdapter(true) == InvalidAdapter) {
            log(
                Log.ERROR, this, "Ads configuration requires integration of " +
                          "${adapter.network} adapter version ${adapter.version}. " +
                          "Please contact your account manager for support."
            )
            return null
        }
        val loader = MediationNetworkSource(adapter, "Direct", "", 12)
        // Written only after every check passes, so a declined call leaves the request's
        // creativeUrl as it was.
        request.creativeUrl = creativeUrl
        return loader
    }

    override fun onContentReady(ad: MediationAd) {
        super.onContentReady(ad)
    }

    override fun onError(error: AdError2) {
        super.onError(error)
    }
}
