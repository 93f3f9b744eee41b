package com.velvovik.sdk.base

import android.app.Activity
import android.app.Application
import com.velvovik.internal.services.ConsentState
import com.velvovik.internal.services.PublisherInfo
import com.velvovik.mediation.AdMediationBase
import com.velvovik.mediation.core.AdExtras

/** A request's view of the SDK: ids, Activity, settings and privacy; it is its own timeout task. */
interface AdContext : AdExtras, CancellableTask, AdMediationBase {

    fun getCasId(): String

    fun isAllowed(): Boolean

    /** The Activity to load with; reports an error when there is none. */
    fun getActivity(): Activity?

    fun getCurrentActivity(): Activity?

    fun getAdsSettings(): PublisherInfo

    fun getContext(): Application

    fun getPrivacy(): ConsentState
}
