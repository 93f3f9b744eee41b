package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

import android.content.Context
import androidx.work.WorkManager

/** The SDK's access to the app's WorkManager, for work that must outlive the process. */
class PersistentWorkManager(private val context: Context) {
    val workManager: WorkManager get() = WorkManager.getInstance(context)
}
