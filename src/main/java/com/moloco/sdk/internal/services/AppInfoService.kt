/*
 * Describes the host app and the SDK: the package name, the SDK version, a fixed release type and
 * the app's versionName from the package manager.
 */
package com.moloco.sdk.internal.services

import android.content.Context
import com.moloco.sdk.internal.error.crash.model.SdkVersionInfo

/** The host app and the SDK as the SDK reports them. */
internal class AppInfo(val bundle: String, val sdkVersion: String, val releaseType: String, val appVersion: String)

internal class AppInfoService(private val context: Context) {
    /**
     * Builds a new AppInfo on each call, so the values are read fresh every time.
     */
    operator fun invoke() = AppInfo(
        bundle = context.packageName,
        sdkVersion = SdkVersionInfo().version,
        releaseType = "release",
        appVersion = appVersion(context),
    )
}

/**
 * A failed lookup and a null versionName both give an empty string.
 */
internal fun appVersion(context: Context): String = runCatching {
    context.packageManager.getPackageInfo(context.packageName, 0).versionName
}.getOrNull().orEmpty()
