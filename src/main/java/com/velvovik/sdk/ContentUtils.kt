package com.velvovik.sdk

import android.app.Activity

object ContentUtils {
    /** True while the Activity is on screen: not finishing and its window has focus. */
    @JvmStatic
    fun isActivityVisible(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed && activity.hasWindowFocus()
}
