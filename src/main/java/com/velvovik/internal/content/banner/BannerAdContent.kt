/*
 * Drives a banner. It loads through the shared content logic, puts the rendered ad view inside the
 * host BannerView and reports loaded, failed, clicked and impression events to an optional view
 * listener. onContentReady does the rendering and marks the record as attached. It resumes the
 * refresh timer and autoload only when the view is actually on screen. In edit mode a sized
 * placeholder is shown and loads are answered at once as loaded. Listener calls are wrapped, so
 * any throwable other than AssertionError is logged and not propagated.
 */
package com.velvovik.internal.content.banner

import ads.AdError2 as AdError
import ads.AdSize2
import adcore.AdViewListener
import config.AdConfig
import adview.BannerView
import android.app.Activity
import android.graphics.Color
import android.graphics.Point
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.applovin.impl.kb_2
import com.velvovik.adapters.exchange.rendering.views.webview.mraid.ResetAdRunnable
import com.velvovik.internal.content.AbstractAdContent2
import com.velvovik.internal.content.CasLoadedAd
import com.velvovik.internal.content.CauseAdError
import com.velvovik.internal.main.MainAdAdapter
import com.velvovik.internal.services.AdEvent
import com.velvovik.internal.services.ServiceLocator
import com.velvovik.mediation.AbstractAdAgent
import com.velvovik.mediation.core.MediationAd
import com.velvovik.mediation.core.MediationAd2
import com.velvovik.mediation.core.SingleAd
import com.velvovik.mediation.isLoggable
import com.velvovik.mediation.log
import com.velvovik.sdk.AdFormat
import com.velvovik.sdk.base.SdkBase

/**
 * Builds its own BannerRequest from the id, so the BannerRequest casts below always hold.
 */
class BannerAdContent(
    context: Activity, val adView: BannerView, casID: String
) : AbstractAdContent2(context, BannerRequest(AdFormat.BANNER, casID)) {

    /**
     * Refresh timer: onContentReady and onError reset its elapsedSeconds, onContentReady resumes
     * it and destroyAd cancels it.
     */
    val renderer = BannerRefreshTimer(this)
    var viewListener: AdViewListener? = null
    /**
     * currentPriority follows the last initialized adapter; bestPriority only takes values above
     * -1, so -1 means none has been seen.
     */
    var currentPriority = -1
    @Volatile var bestPriority = -1

    val adSize: AdSize2
        get() {
            val request = request as BannerRequest
            return request.getSize()
        }

    init {

        if (adView.isInEditMode) {
            val editorTextView = TextView(context)
            editorTextView.setBackgroundColor(Color.rgb(0, 196, 147))
            editorTextView.setTextColor(Color.BLACK)
            editorTextView.text = "CAS Banner View"
            editorTextView.gravity = Gravity.CENTER
            // An empty size is replaced by the default so that the placeholder gets a non-zero
            // frame.
            if (adSize.isEmpty) {
                val size = AdSize2.DEFAULT
                log(Log.DEBUG, this, "Set ad size: $size")
                (request as BannerRequest).setSize(size)
            }
            val frame = adSize
            val density = context.resources.displayMetrics.density
            // Converts dp to pixels with rounding: 320x50 at density 2.0 gives 640.5 and 100.5,
            // truncated to 640 by 100.
            val size = Point((frame.width * density + 0.5f).toInt(), (frame.height * density + 0.5f).toInt())
            adView.addView(editorTextView, size.x, size.y)
        }
    }

    override val logTag: String
        get() = super.logTag + adSize

    /**
     * An adapter that is not initialized leaves both priority fields unchanged.
     */
    override fun selectLoader(adapter: MainAdAdapter) {
        super.selectLoader(adapter)
        if (adapter.isInitialized) {
            val priority = adapter.loader.config.priority
            currentPriority = priority
            if (priority > -1) {
                bestPriority = priority
            }
        }
    }

    /**
     * Cancels refresh and empties the host view before the base destroy, so the destroyed ad's
     * view is no longer a child.
     */
    override fun destroyAd(source: MediationAd) {
        renderer.cancel()
        try {
            adView?.removeAllViews()
        } catch (e: AssertionError) {
            throw e
        } catch (e: Throwable) {
            log(Log.ERROR, this, "Remove all child views ${Log.getStackTraceString(e)}")
        }
        super.destroyAd(source)
    }

    /**
     * In edit mode no network load happens: the placeholder child is resized to the current size
     * in pixels and the loaded callback fires at once.
     */
    override fun loadInMode(mode: Int) {
        val view = adView
        if (view != null && view.isInEditMode) {
            val editorView = view.getChildAt(0)
            if (editorView != null) {
                val size = adSize
                val layoutParams = editorView.layoutParams
                layoutParams.width = size.widthPixels(view.context)
                layoutParams.height = size.heightPixels(view.context)
                editorView.layoutParams = layoutParams
            }
            notifyAdViewLoaded()
            return
        }
        super.loadInMode(mode)
    }

    override fun onContentReady(source: MediationAd) {
        val view = adView
        // Without a host view, the ad is destroyed and released straight away.
        if (view == null) {
            try {
                source.destroy()
            } catch (e: AssertionError) {
                throw e
            } catch (e: Throwable) {
                log(Log.ERROR, this, "On Destroy ad ${Log.getStackTraceString(e)}")
            }
            super.releaseAd(false)
            return
        }
        // Resets the refresh count so that the next refresh is timed from this display.
        renderer.elapsedSeconds = 0
        try {
            // A source that is not a MediationAd2, or a null view from createView, throws here and
            // falls to the catch below.
            val source2 = source as MediationAd2
            source.setListener(this)
            val render = source2.createView(request as BannerRequest, this)!!
            try {
                view.removeAllViews()
            } catch (e: AssertionError) {
                throw e
            } catch (e: Throwable) {
                log(Log.ERROR, this, "Remove all child ${Log.getStackTraceString(e)}")
            }
            view.addView(render)
            if (render.visibility != View.VISIBLE) {
                render.visibility = View.VISIBLE
            }
            notifyAdViewLoaded()
            val impression = this.impression
            if (impression != null) {
                // Bit 32 marks the view as attached, and onImpression reports only when it is set;
                // if bit 2 is already set, the pending impression is delivered here.
                impression.markFlag(32)
                if ((impression.flags and 2) == 2) {
                    onImpression(impression)
                }
            }
            // Attached, the banner is shown and its impression reported (once, with its revenue).
            onAdLoaded(source)
            // Refresh and autoload resume only when the host view and its parent are shown;
            // otherwise only a debug line is logged.
            if (view.parent != null && view.visibility == View.VISIBLE && view.windowVisibility == View.VISIBLE) {
                val container = view.parent as? ViewGroup
                if (container != null && !container.isShown) {
                    log(Log.DEBUG, this, "Loaded but view is invisible")
                } else {
                    renderer.resume(this@BannerAdContent)
                    autoloadIfNeeded()
                }
            } else {
                log(Log.DEBUG, this, "Loaded but view is invisible")
            }
            // In debug mode, dumps up to four levels of the host view tree to the verbose log.
            if (ServiceLocator.isDebugMode() && isLoggable(Log.VERBOSE)) {
                val builder = StringBuilder()
                builder.append('\n')
                appendViewTree(builder, view, "", true, 1)
                log(Log.VERBOSE, this, builder.toString())
            }
        } catch (e: Throwable) {
            // On failure, an AdEvent with code 16 carrying the cause is executed when a record
            // exists, the ad is released, and a mode 3 load follows.
            log(Log.WARN, this, "Render banner ad failed ${Log.getStackTraceString(e)}")
            impression?.let {
                val request = request as BannerRequest
                val error = CauseAdError("Render banner ad failed", e)
                SdkBase.execute(AdEvent(16, request.casId, error, request.format, it.source.priority, it.bidId))
            }
            super.releaseAd(false)
            loadInMode(3)
        }
    }

    /**
     * Loads in mode 1 only when autoload is on, nothing is loading or stopped, no ad is attached,
     * and either an id is set or a consent helper exists to supply one in load.
     */
    fun autoloadIfNeeded() {
        val request = request as BannerRequest
        if (autoReload && !loading && !stopped && currentAd == null
            && (request.casId.length > 0 || AdConfig.consentHelper != null)) {
            loadInMode(1)
        }
    }

    override fun onError(error: AdError) {
        // Error code 1 drops the attached ad first; if an ad is still attached afterwards, the
        // listener hears loaded, with the refresh count reset, instead of failed.
        if (error.code == 1) {
            super.releaseAd(false)
        }
        if (currentAd == null) {
            notifyAdViewFailed(error)
        } else {
            renderer.elapsedSeconds = 0
            notifyAdViewLoaded()
        }
    }

    /**
     * Releases the failed ad, notifies the listener and then may start an automatic reload.
     */
    override fun onAdFailed(source: MediationAd, error: AdError) {
        if (isLoggable(Log.WARN)) {
            log(Log.WARN, this, "${source.sourceName}: Failed: $error")
        }
        super.releaseAd(false)
        notifyAdViewFailed(error)
        autoloadIfNeeded()
    }

    override fun onAdClicked(source: MediationAd) {
        // Without a host view, no click callback is sent.
        viewListener?.onAdViewClicked(adView ?: return)
    }

    /**
     * Reports only once bit 32 is set by onContentReady; the impression listener is called first,
     * and a missing host view skips only the view listener.
     */
    override fun onImpression(ad: CasLoadedAd) {
        if ((ad.flags and 0x20) == 32) {
            try {
                impressionListener?.onAdImpression(ad)
                viewListener?.onAdViewPresented(adView ?: return, ad)
            } catch (e: AssertionError) {
                throw e
            } catch (e: Throwable) {
                log(Log.ERROR, this, "On Ad View impression ${Log.getStackTraceString(e)}")
            }
        } else {
            log(Log.WARN, this, "Impression callback called before ad view is attached: ${ad.source.name}")
        }
    }

    fun notifyAdViewLoaded() {
        try {
            viewListener?.onAdViewLoaded(adView ?: return)
        } catch (e: AssertionError) {
            throw e
        } catch (e: Throwable) {
            log(Log.ERROR, this, "On Ad View Loaded ${Log.getStackTraceString(e)}")
        }
    }

    fun notifyAdViewFailed(error: AdError) {
        try {
            viewListener?.onAdViewFailed(adView ?: return, error)
        } catch (e: AssertionError) {
            throw e
        } catch (e: Throwable) {
            log(Log.ERROR, this, "Ad View Failed ${Log.getStackTraceString(e)}")
        }
    }

    /**
     * With true, for example on expiry, the displayed banner stays attached; with false, it is
     * released through the base.
     */
    override fun releaseAd(keepForBackfill: Boolean) {
        if (keepForBackfill) return
        super.releaseAd(false)
    }

    override fun load(format: AdFormat) {
        // Refuses while a load is running or the content is stopped. An attached SingleAd is not
        // reloaded over: a kb_2 runnable is posted and the call returns.
        if (loading || stopped) {
            log(Log.DEBUG, this, "Loading Ad in progress, please wait for the load response")
        } else {
            currentAd?.let { ad ->
                if (ad is AbstractAdAgent) {
                    try {
                        ad as AbstractAdAgent
                    } catch (e: Throwable) {
                        if (isLoggable(Log.WARN)) {
                            log(Log.WARN, this, "${ad.sourceName}: Impression complete ${Log.getStackTraceString(e)}")
                        }
                    }
                } else if (ad is SingleAd) {
                    if (isLoggable(Log.DEBUG)) {
                        log(Log.DEBUG, this, "${ad.sourceName}: Single Ad destroy before load new ad")
                    }
                    SdkBase.post(kb_2(this, 3))
                    return
                }
            }

            val request = request as BannerRequest
            // An empty id is filled from the consent helper's consentContext, which must be a
            // String or the cast throws.
            if (request.casId.isEmpty()) {
                AdConfig.consentHelper?.let {
                    request.casId = it.consentContext as String
                }
            }
            super.load(request.format)
        }
    }

    companion object {

        @JvmStatic
        fun resetAdState(adContent: BannerAdContent) {
            // Releases the attached ad, then executes ResetAdRunnable with mode 1 for this
            // content.
            adContent.releaseAd(false)
            SdkBase.execute(ResetAdRunnable(adContent, 1))
        }

        @JvmStatic
        fun appendViewTree(builder: StringBuilder, view: View, padding: String, isLast: Boolean, depth: Int) {
            if (depth > 4) return
            var h: Int
            var w: Int
            var prefix = if (isLast) "└── " else "├── "
            val visibility: String = if (view.layoutParams == null) {
                w = -1
                h = -1
                if (view.visibility == View.VISIBLE) {
                    " Visible"
                } else {
                    " GONE"
                }
            } else {
                w = view.layoutParams.width
                h = view.layoutParams.height
                if (view.visibility == View.VISIBLE) {
                    " Visible"
                } else {
                    " GONE"
                }
            }
            // Uses the id's resource entry name when it resolves; otherwise it falls back to the
            // numeric id.
            val id = if (view.id != -1) {
                try {
                    " id=" + view.resources.getResourceEntryName(view.id)
                } catch (e: Exception) {
                    " id=" + view.id
                }
            } else {
                ""
            }
            builder.append(padding)
            builder.append(prefix)
            builder.append(view.javaClass.simpleName)
            builder.append(" (w=")
            builder.append(w)
            builder.append(", h=")
            builder.append(h)
            builder.append(")")
            builder.append(id)
            builder.append(visibility)
            builder.append("\n")
            if (view is ViewGroup && depth < 4) {
                // Children of a non-last view keep a vertical bar in their padding so the branch
                // lines stay connected.
                prefix = if (isLast) {
                    "    "
                } else {
                    "│   "
                }
                val newPad = padding + prefix
                for (i in 0 until view.childCount) {
                    appendViewTree(builder, view.getChildAt(i), newPad, i == view.childCount - 1, depth + 1)
                }
            }
        }
    }
}
