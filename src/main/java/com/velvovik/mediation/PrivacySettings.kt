package com.velvovik.mediation

/** The user's privacy choices as the adapters read them. */
interface PrivacySettings {
    /** 0 undefined, 1 accepted, 2 denied. */
    val gdprStatus: Int

    /** 0 undefined, 1 opted out of sale, 2 opted in. */
    val ccpaStatus: Int

    fun isConsentRequired(): Boolean

    fun hasConsentDecision(): Boolean
}
