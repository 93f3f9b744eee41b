/*
 * Tells whether the active network declares internet capability.
 */
package com.moloco.sdk.internal.services

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

internal class NetworkStatusProvider(private val context: Context) {
    fun isNetworkAvailable(): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, counts as unavailable.
        val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
        // This checks the capability the network declares, not whether the internet is actually
        // reachable.
        return caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
