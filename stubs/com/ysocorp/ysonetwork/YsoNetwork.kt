// Stand-in for the YsoNetwork SDK (com.ysocorp.ysonetwork.YsoNetwork): init, a signal made from the app, and
// bid loads per key (banner view; interstitial/rewarded as a plain full-screen dialog). No network.
package com.ysocorp.ysonetwork

import android.app.Application
import android.app.Dialog
import android.util.Base64
import android.view.View

enum class YNEnumActionError { None, SdkNotInitialized, InvalidKey, InvalidBid, NotLoaded }

class YNManager {
    interface ActionLoad {
        fun onLoad(error: YNEnumActionError)
    }

    // onDisplay gives None once shown, else why it was not; complete: the ad ran to its end (a rewarded one rewards).
    interface ActionDisplay {
        fun onDisplay(error: YNEnumActionError)
        fun onClick()
        fun onClose(display: Boolean, complete: Boolean)
    }
}

object YsoNetwork {
    private var app: Application? = null
    private val loaded = HashMap<String, String>()

    @JvmStatic
    fun getSdkVersion(): String = "1.2.9"

    @JvmStatic
    fun isInitialize(): Boolean = app != null

    @JvmStatic
    fun initialize(application: Application) {
        app = application
    }

    @JvmStatic
    fun getSignal(): String? = app?.let {
        Base64.encodeToString("${it.packageName}|${getSdkVersion()}".toByteArray(), Base64.NO_WRAP)
    }

    private fun load(key: String, bidResponse: String?, listener: YNManager.ActionLoad?) {
        val error = when {
            app == null -> YNEnumActionError.SdkNotInitialized
            key.isEmpty() -> YNEnumActionError.InvalidKey
            bidResponse.isNullOrBlank() -> YNEnumActionError.InvalidBid
            else -> YNEnumActionError.None
        }
        if (error == YNEnumActionError.None) loaded[key] = bidResponse!! else loaded.remove(key)
        listener?.onLoad(error)
    }

    @JvmStatic
    fun bannerLoad(key: String, bidResponse: String?, listener: YNManager.ActionLoad?) = load(key, bidResponse, listener)

    @JvmStatic
    fun interstitialLoad(key: String, bidResponse: String?, listener: YNManager.ActionLoad?) = load(key, bidResponse, listener)

    @JvmStatic
    fun rewardedLoad(key: String, bidResponse: String?, listener: YNManager.ActionLoad?) = load(key, bidResponse, listener)

    // The loaded banner as a plain view: displayed when attached, taps are clicks; null when none is loaded.
    @JvmStatic
    fun bannerShow(key: String, listener: YNManager.ActionDisplay?): View? {
        loaded.remove(key) ?: return null
        return object : View(app) {
            override fun onAttachedToWindow() {
                super.onAttachedToWindow()
                listener?.onDisplay(YNEnumActionError.None)
            }
        }.apply { setOnClickListener { listener?.onClick() } }
    }

    private fun show(key: String, listener: YNManager.ActionDisplay?) {
        val context = app
        if (context == null || loaded.remove(key) == null) return listener?.onDisplay(YNEnumActionError.NotLoaded) ?: Unit
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        dialog.setContentView(View(context).apply { setOnClickListener { listener?.onClick() } })
        dialog.setOnDismissListener { listener?.onClose(true, true) }
        dialog.show()
        listener?.onDisplay(YNEnumActionError.None)
    }

    @JvmStatic
    fun interstitialShow(key: String, listener: YNManager.ActionDisplay?) = show(key, listener)

    @JvmStatic
    fun rewardedShow(key: String, listener: YNManager.ActionDisplay?) = show(key, listener)
}
