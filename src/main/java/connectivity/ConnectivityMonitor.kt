/*
 * Tracks whether any network offers internet access and writes the result into a shared
 * NetworkState. Registration happens at construction. NetworkCallbackImpl receives this monitor,
 * and shutdown unregisters it, after which no further updates arrive. If the state's owner
 * reference has been cleared, an update shuts the monitor down instead of writing the flag.
 */
package connectivity

import android.annotation.SuppressLint
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import util.NetworkState

@SuppressLint("MissingPermission")
class ConnectivityMonitor(
    val connectivityManager: ConnectivityManager,
    val state: NetworkState
) : NetworkListener {

    // The changed network's state comes from the callback; all other networks are queried.
    fun handleNetworkChange(network: Network?, networkHasInternet: Boolean) {
        // One network is enough. For example, if the network that changed lost internet (false)
        // but a cellular network still reports NET_CAPABILITY_INTERNET, the result is true.
        val hasInternet = connectivityManager.allNetworks.any { net ->
            if (net == network) {
                networkHasInternet
            } else {
                connectivityManager.getNetworkCapabilities(net)?.hasCapability(
                    NetworkCapabilities.NET_CAPABILITY_INTERNET
                ) == true
            }
        }

        // When the owner has been collected, isOnline is left unchanged and state.shutdown() runs
        // instead.
        state.ownerRef.get()?.also {
            state.isOnline = hasInternet
        } ?: state.shutdown()
    }

    /**
     * Declared before init because Kotlin runs initializers in order. Placed after it, callback
     * would still be null at registration.
     */
    private val callback = NetworkCallbackImpl(this)

    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build(),
            callback
        )
    }

    /**
     * Queries the capabilities of every network afresh and does not read or update the stored
     * state.
     */
    override fun hasInternetCapability(): Boolean {
        return connectivityManager.allNetworks.any {
            connectivityManager.getNetworkCapabilities(it)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        }
    }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(callback)
    }
}
