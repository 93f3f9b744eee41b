// Stand-in for the Moloco SDK's generated BuildConfig: its version name constant.
package com.moloco.sdk

object BuildConfig {
    const val SDK_VERSION_NAME = "4.12.0"
}
