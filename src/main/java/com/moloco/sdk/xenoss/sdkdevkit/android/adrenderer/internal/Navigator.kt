package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.moloco.sdk.internal.MolocoLogger

/** Opens a creative's click-through URL. */
interface Navigator {
    fun open(url: String)
}

/** Opens the URL in the app that handles it (browser, store) through an ACTION_VIEW intent. */
class ActionViewNavigator(private val context: Context) : Navigator {
    override fun open(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            MolocoLogger.debug("ActionViewNavigator", "No activity can open $url")
        }
    }
}
