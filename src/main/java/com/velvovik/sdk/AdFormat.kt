package com.velvovik.sdk

/** Ad formats; flag is the format's bit in format masks. */
enum class AdFormat(val label: String, private val key: String) {
    BANNER("Banner", "banner"),
    INTERSTITIAL("Interstitial", "inter"),
    REWARDED("Rewarded", "reward"),
    APP_OPEN("AppOpen", "appopen"),
    NATIVE("Native", "native"),
    MEDIUM_RECTANGLE("MREC", "banner"),
    INLINE_BANNER("Inline", "banner");

    val index: Int
        get() = ordinal

    val flag: Int
        get() = 1 shl ordinal

    /** Prefix of this format's keys in network settings; every ad view format reads the banner keys. */
    fun keyName() = key

    fun isBanner() = this == BANNER || this == MEDIUM_RECTANGLE || this == INLINE_BANNER

    fun isAdView() = isBanner()
}
