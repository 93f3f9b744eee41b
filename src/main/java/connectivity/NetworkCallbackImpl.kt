/*
 * Adapts the platform's network callback to the connectivity monitor. Availability reports true,
 * loss reports false, and a capability change reports whether the network now has the internet
 * capability. Each call hands the network and that flag to handleNetworkChange.
 */
package connectivity

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

/** Hands every change of a network's internet capability to the monitor. */
class NetworkCallbackImpl(private val monitor: ConnectivityMonitor) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) = monitor.handleNetworkChange(network, true)

    override fun onLost(network: Network) = monitor.handleNetworkChange(network, false)

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) =
        monitor.handleNetworkChange(network, capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET))
}
