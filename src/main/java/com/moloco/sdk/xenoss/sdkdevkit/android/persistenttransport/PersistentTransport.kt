package com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport

/** Sends that survive the process, through [workManager]. */
class PersistentTransport(val workManager: PersistentWorkManager)
