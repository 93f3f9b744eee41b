package com.moloco.sdk.internal.error.crash.model

import android.os.Build

/**
 * What a crash report says about the app, the device and the SDK, gathered once at enable. The
 * report builder reads the derived names below.
 */
internal data class CrashContext(
    val sourceId: String,
    val applicationId: String,
    val adSdkVersion: String,
    val releaseType: String,
    val appVersion: String,
    val release: String,
    val sdkType: String,
    val deviceId: String,
    val supportedAbis: String,
    val locale: String,
    val screenWidth: Int,
    val screenHeight: Int,
    val isEmulator: Boolean,
    val osBuild: String,
    val gmsVersion: String,
    val vmVersion: String?,
    val adData: String?,
    val adsUserId: String?,
    val country: String,
    val batteryOptimizationOff: String,
    val pid: String,
    val debugId: String? = null,
    val appBuildId: String? = null,
) {
    val bundleId get() = applicationId
    val appName get() = applicationId
    val appShortVersion get() = appVersion
    val osName get() = "Android"
    val osVersion: String get() = Build.VERSION.RELEASE.orEmpty()
    val runtimeName get() = "ART"
    val idfa get() = adsUserId
    val idfv get() = deviceId
    val regionFormat get() = locale
    val lowPowerModeEnabled get() = batteryOptimizationOff
}
