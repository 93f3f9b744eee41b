package com.moloco.sdk.internal.error.crash

/**
 * Prefix match only. The adapter prefixes have no trailing dot, so a class such as
 * "com.applovin.mediation.adapters.MolocoAdapter" also matches.
 */
internal object CrashOriginFilter {

    // Prefixes that mark a class as SDK-originated.
    // The first entry covers the SDK package itself.
    val SDK_PREFIXES = listOf(
        "com.moloco.sdk.",
        // AdMob mediation adapter
        "com.google.ads.mediation.moloco",
        // ironSource adapter
        "com.ironsource.adapters.moloco",
        // AppLovin adapter
        "com.applovin.mediation.adapters.Moloco",
    )

    /**
     * True if [className] belongs to the SDK or one of its mediation adapters.
     */
    fun isSdkClass(className: String): Boolean =
        SDK_PREFIXES.any { className.startsWith(it) }
}
