// Stand-in for the Moloco SDK's privacy holder: keeps the last settings given.
package com.moloco.sdk.publisher.privacy

object MolocoPrivacy {
    class PrivacySettings(val isUserConsent: Boolean?, val isAgeRestrictedUser: Boolean?, val isDoNotSell: Boolean?)

    internal var settings = PrivacySettings(null, null, null)

    @JvmStatic
    fun setPrivacy(privacySettings: PrivacySettings) {
        settings = privacySettings
    }
}
