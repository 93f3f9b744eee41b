package com.velvovik.mediation.core

import ads.AdError2

/** Told how the adapter's initialization ended. */
interface LoadCallback {
    fun onAdapterInitialized() {}


    fun onLoadFailed(error: AdError2)

    fun onAdapterInitFailed(error: AdError2) = onLoadFailed(error)
}
