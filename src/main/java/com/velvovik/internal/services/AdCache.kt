package com.velvovik.internal.services

import com.velvovik.mediation.core.MediationAd

/** A shown or loaded ad kept for its revenue data until expireAt. */
class CachedAd(@JvmField var ad: MediationAd, @JvmField val expireAt: Long)

/** Ads the SDK has created, dropped when destroyed or expired. */
class AdCache {
    val lock = Any()

    val ads = ArrayList<CachedAd>()

    fun remove(ad: MediationAd) {
        synchronized(lock) { ads.removeAll { it.ad === ad } }
    }

    /** Refreshes the entry of ad and drops expired ones. */
    fun update(ad: MediationAd) {
        val now = System.currentTimeMillis()
        synchronized(lock) {
            ads.removeAll { it.expireAt < now }
            ads.firstOrNull { it.ad === ad }?.ad = ad
        }
    }
}
