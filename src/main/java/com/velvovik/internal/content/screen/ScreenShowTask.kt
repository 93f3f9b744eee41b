/*
 * Runnable that runs one show attempt on the SDK's posted tasks. Type 0 shows the full-screen ad
 * held in target after gating on screen lock, connectivity and any other screen ad still active.
 * With no ad attached, it waits briefly for one from the adapter's format manager. It then records
 * the ad as active, stamps the time, and calls showScreen. Any other type forwards target and
 * retry to ob_2.g.
 */
package com.velvovik.internal.content.screen

import ads.AdError2
import android.util.Log
import com.velvovik.internal.content.CauseAdError
import com.velvovik.internal.main.AdapterRegistry
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.ContentUtils
import com.velvovik.sdk.base.SdkBase
import com.ironsource.ob_2

import com.velvovik.internal.mediation.AdSource
import com.velvovik.internal.content.screen.FullScreenRequest as ScreenAdLoader
import com.velvovik.internal.content.screen.BestAdCallable as CasLoadedAdProvider
import utils.MediationUtils

class ScreenShowTask(
    val type: Int,
    val target: Any,
    val retry: Boolean
): Runnable {

    override fun run() {
        when(type) {
            // Shows the ad of a full screen target; other types forward to the ironSource callback
            0 -> (target as FullScreenAd2).run {
                val requester = request as ScreenAdLoader
                val adapter = AdapterRegistry.getAdapter(requester.casId)
                val adapterConfig = adapter?.config

                // All three must hold: screen locked, the check not disabled (a missing config or
                // key counts as enabled), and the last activity not visible.
                if (ServiceLocator.lifecycleService?.isScreenLocked == true &&
                    adapterConfig?.getBoolean("screenad_check_app_pause") ?: true &&
                    !ContentUtils.isActivityVisible(ServiceLocator.contextService.getLastActivity())) {
                    if (retry) {
                        log(Log.DEBUG, this, "Trying to wait a little longer since the screen is still locked")
                        // The re-post carries retry = false, so at most one extra 500 ms wait
                        // happens before failing with code 13.
                        SdkBase.postDelayed(500, ScreenShowTask(0, this, false))
                    } else {
                        notifyShowFailed(AdError2(13, null), null)
                    }
                    return
                }

                // Networks whose name starts with "Core" (case-sensitive) skip the connectivity
                // check.
                if (!requester.getNetworkName().startsWith("Core", false)
                        && adapterConfig?.getBoolean("screenad_check_connection") ?: true) {
                    if (!ServiceLocator.network.isConnected()) {
                        notifyShowFailed(AdError2.NOT_CONNECTED, null)
                        return
                    }
                }

                // activeScreenAd is a static on FullScreenAd2 shared by all screen ads, and it is
                // set below once a show proceeds.
                FullScreenAd2.activeScreenAd?.let {
                    val otherAd = it.currentAd
                    if (otherAd != null) {
                        // A different ad of another format blocks this show only when
                        // screenad_break_impr_samef is true.
                        if (it != this
                                && (it.request as ScreenAdLoader).format != requester.format
                                && adapterConfig?.getBoolean("screenad_break_impr_samef") == true) {
                            notifyShowFailed(AdError2(12, null), null)
                            return
                        }
                        // Defaults to 50 seconds; a negative value means the other ad never times
                        // out.
                        val failTimeout = AdSource.getMediationById(otherAd.sourceId)
                            .settings
                            .getInt(50, "screen_fail_after_sec")
                        val currentTime = System.currentTimeMillis()
                        // Example: shown at 100000 ms with a 50 s timeout, other shows are refused
                        // until 150000 ms.
                        if (failTimeout < 0 || currentTime < it.timestamp + failTimeout * 1000) {
                            if (it == this) {
                                log(Log.WARN, this, "Ad show requested, but a screen ad is still being displayed")
                                return
                            }
                            notifyShowFailed(AdError2(12, null), null)
                            return
                        }
                        val message = "Visible ads skipped after timeout: ${currentTime - it.timestamp}"
                        if (it == this) {
                            log(Log.WARN, this, message)
                        } else {
                            // After the timeout the stale ad is failed, so this show can proceed.
                            it.onAdShowFailed(otherAd, AdError2(0, message))
                        }
                    }
                }

                // The cache lookup is used only for manual shows with no attached ad and a known
                // adapter config.
                if (currentAd == null && !isAutoShow && adapterConfig != null) {
                    val provider = adapter!!.formatManagers[requester.format.index]
                    if (provider != null) {
                        // Waits up to 500 ms by default; a negative screenad_show_mct skips the
                        // lookup.
                        val timeout = adapterConfig.getInt(500, "screenad_show_mct")
                        if (timeout >= 0) {
                            try {
                                val ad = SdkBase.awaitResult(
                                    timeout.toLong(),
                                    CasLoadedAdProvider(provider)
                                ) as MediationAd2?
                                if (ad != null) {
                                    attachAd(ad)
                                }
                            } catch (e: AssertionError) {
                                throw e
                            } catch (e: Throwable) {
                                log(Log.ERROR, this, "Find ad in global cache " + Log.getStackTraceString(e))
                            }
                        }
                    }
                }

                val ad = currentAd
                if (ad == null) {
                    notifyShowFailed(
                        if (ServiceLocator.network.isConnected()) AdError2.LOAD_IN_PROGRESS else AdError2.NOT_CONNECTED,
                        null
                    )
                    return
                }
                // Set before the type and impression checks, so failures reported below happen
                // while this ad is marked active.
                FullScreenAd2.activeScreenAd = this

                if (ad !is MediationAd2) {
                    onAdShowFailed(ad, AdError2(0, "${ad::class} must implement ${MediationAd2::class.simpleName}"))
                    return
                }
                val impression = impression
                if (impression == null) {
                    onAdShowFailed(ad, AdError2(0, "Invalid state, impression not created"))
                    return
                }
                // This timestamp is what other show tasks compare against screen_fail_after_sec.
                timestamp = System.currentTimeMillis()
                if (isLoggable(this, Log.VERBOSE)) log(Log.VERBOSE, this, ad.sourceName + ": Try show")
                screenClass = ServiceLocator.contextService.getActivityOrNull()?.javaClass
                adapterClass = null
                try {
                    // The listener is attached before showScreen so callbacks fired during the
                    // show reach this ad.
                    ad.setListener(this)
                    ad.showScreen(this)
                } catch (e: Throwable) {
                    onAdShowFailed(ad, CauseAdError("Show exception", e))
                    return
                }

                // Unless bit 1 of the impression flags is set, a timeout of screenad_break_dfs ms
                // (default 4000) is scheduled with code 3.
                if ((impression.flags and 1) != 1) {
                    val ms = adapter.config.getInt(4000, "screenad_break_dfs")
                    MediationUtils.scheduleTimeout(ms, 3, this)
                }
            }
            else -> ob_2.g(target as ob_2, retry)
        }
    }

}
