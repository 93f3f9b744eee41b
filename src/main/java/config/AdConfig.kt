package config

import com.velvovik.internal.mediation.MuteSoundUpdater
import com.velvovik.sdk.base.SdkBase

/** Global ad settings the publisher sets. */
object AdConfig {
    /** 5 turns the automatic reload of banners off. */
    @JvmStatic
    var loadingMode = 0

    @JvmStatic
    var autoPlay = true

    /** A change goes to each initialised adapter. */
    @JvmStatic
    var muteAdSounds = false
        set(value) {
            field = value
            SdkBase.execute(MuteSoundUpdater(value))
        }

    /** Seconds a banner stays before it is refreshed; below 1 no refresh. */
    @JvmStatic
    var refreshInterval = 30

    /** Minimum seconds between two interstitials; 0 for none. */
    @JvmStatic
    var interstitialInterval = 0

    /** The publisher's ad manager; a banner without CAS id takes the manager's. */
    @JvmStatic
    var consentHelper: com.velvovik.internal.mediation.ConsentHelper? = null

    /** A rewarded ad that fails to load may show an interstitial instead. */

    @JvmStatic
    var rewardedExtraFill = true

    /** Hashed ids of the devices that get the UMP consent form of the debug geography. */
    @JvmStatic
    var testDeviceHashedIds: List<String> = emptyList()
}
