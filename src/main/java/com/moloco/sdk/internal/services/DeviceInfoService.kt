/*
 * Gathers device facts from Build, secure settings and the package manager into a DeviceInfo.
 * DeviceInfoProvider supplies the current app version through the shared appVersion helper.
 */
package com.moloco.sdk.internal.services

import android.content.Context
import android.os.Build
import android.provider.Settings

internal class DeviceInfo(
    val make: String,
    val model: String,
    val hwVersion: String,
    val sdkType: String,
    val deviceId: String,
    val gmsVersion: String,
)

internal class DeviceInfoService(private val context: Context) {
    /**
     * Null Build fields and a null ANDROID_ID become empty strings, so every DeviceInfo field is
     * non-null.
     */
    fun deviceInfo() = DeviceInfo(
        make = Build.MANUFACTURER.orEmpty(),
        model = Build.MODEL.orEmpty(),
        hwVersion = Build.HARDWARE.orEmpty(),
        sdkType = "Android",
        deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty(),
        // Google Play services' version code; empty where it is not installed.
        gmsVersion = runCatching {
            // runCatching also turns any other failure of this lookup into the empty default.
            context.packageManager.getPackageInfo("com.google.android.gms", 0).longVersionCode.toString()
        }.getOrDefault(""),
    )
}

/** The current app version, read when invoked. */
internal class DeviceInfoProvider(private val context: Context) {
    class AppVersion(val value: String)

    /**
     * Reads the version again on every call; a failed lookup gives an empty value.
     */
    operator fun invoke() = AppVersion(appVersion(context))
}
