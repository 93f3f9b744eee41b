package com.velvovik.internal.services

/** Settings of the SDK itself. */
class SdkSettings {
    /** Units that fail with a timeout wait 10 minutes instead of 10 seconds. */
    @Volatile
    var longPenalty = false

    fun isLongPenaltyEnabled() = longPenalty
}

/** The user's privacy choices; 0 is undefined. */
class PrivacyState : com.velvovik.mediation.PrivacySettings {
    @Volatile
    override var gdprStatus = 0

    @Volatile
    override var ccpaStatus = 0

    /** Consent is required where GDPR applies, which the consent flow tells. */
    @Volatile
    var gdprApplies = false

    override fun isConsentRequired() = gdprApplies

    override fun hasConsentDecision() = gdprStatus != 0
}

/** Screen state of the device. */
class LifecycleService {
    @Volatile
    var isScreenLocked = false
}

