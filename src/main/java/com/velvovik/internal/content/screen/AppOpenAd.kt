package com.velvovik.internal.content.screen

import android.app.Activity
import com.velvovik.sdk.AdFormat

/**
 * Public app-open ad: a full-screen ad of the APP_OPEN format. A native app-open ad shows as the
 * NativeLayoutAd screen over the Activity; queued for auto-show, it opens when the app returns to the
 * foreground.
 */
class AppOpenAd(activity: Activity?, casId: String) : FullScreenAd2(activity, casId, AdFormat.APP_OPEN)
