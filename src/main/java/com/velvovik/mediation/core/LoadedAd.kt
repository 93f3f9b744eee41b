package com.velvovik.mediation.core

import com.velvovik.internal.content.AdContentLoader

/** What an adapter answers to loadAd: the ad itself or the object that will load it. */
interface LoadedAd

/** A loaded ad that a bid unit keeps for reuse after it won. */
interface ReusableAd : LoadedAd

/** An ad that can serve one presentation at a time. */
interface SingleAd : LoadedAd, MediationAd {
    fun canUse(): Boolean
}

interface ConsumableAd : LoadedAd {
    var canShow: Boolean
}

interface ReadyAd : LoadedAd

/** A LoadedAd that starts its own load once the loader has handed it the request. */
interface AdLifecycle : LoadedAd {
    fun attachContent(content: AdContentLoader)
}

/** A LoadedAd with work the SDK runs on the UI thread after the load started. */
interface AdPostLoad : LoadedAd {
    fun onPostLoad(loader: AdContentLoader)
}
