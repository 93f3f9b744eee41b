package com.moloco.sdk.internal.android_context

import android.content.Context

@Volatile
private var appContext: Context? = null

/** Stores the application context for the SDK's process-wide services. */
internal fun initApplicationContext(context: Context) {
    appContext = context.applicationContext ?: context
}

internal fun applicationContext(): Context = checkNotNull(appContext) { "Application context not set" }
