package com.velvovik.mediation

import android.app.Activity
import android.app.Application

/** Where the SDK finds the application and the Activity on screen. */
interface ContextService {
    val application: Application?

    fun currentActivity(): Activity?

    fun getActivityOrNull(): Activity?

    fun getLastActivity(): Activity?

    fun findActivity(): Activity?
}
