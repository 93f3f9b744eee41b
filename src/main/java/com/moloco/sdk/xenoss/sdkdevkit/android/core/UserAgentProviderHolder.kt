package com.moloco.sdk.xenoss.sdkdevkit.android.core

import android.content.Context
import android.webkit.WebSettings
import com.moloco.sdk.internal.android_context.applicationContext

/** The User-Agent the SDK's HTTP requests carry: the device's WebView one, else the system's. */
class UserAgentProvider(context: Context) {
    val userAgent = lazy {
        runCatching { WebSettings.getDefaultUserAgent(context) }.getOrNull()?.takeIf { it.isNotBlank() }
            ?: System.getProperty("http.agent").orEmpty()
    }
}

object UserAgentProviderHolder {
    val provider = lazy { UserAgentProvider(applicationContext()) }
}
