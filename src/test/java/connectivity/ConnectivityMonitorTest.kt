/*
 * Checks NetworkState against Robolectric's shadow ConnectivityManager. The state counts as
 * connected while any tracked network has the internet capability, and it is updated by delivering
 * network callbacks by hand. After shutdown, no callback of its own is left registered.
 */
package connectivity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo
import util.NetworkState

@RunWith(RobolectricTestRunner::class)
class ConnectivityMonitorTest {

    private val context = RuntimeEnvironment.getApplication()
    private val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    /**
     * Ids 1 and 2 only tell the two shadow networks apart.
     */
    private val cellular = ShadowNetwork.newInstance(1)
    private val wifi = ShadowNetwork.newInstance(2)

    /**
     * Builds fresh capabilities that hold either NET_CAPABILITY_INTERNET or nothing at all.
     */
    private fun capabilities(internet: Boolean) = ShadowNetworkCapabilities.newInstance().also {
        if (internet) shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    @Test
    fun onlineWhileAnyNetworkHasInternet() {
        val shadow = shadowOf(manager)
        shadow.clearAllNetworks()
        // Both networks share one TYPE_WIFI info, so only their capabilities tell cellular and
        // wifi apart.
        val info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        shadow.addNetwork(cellular, info)
        shadow.addNetwork(wifi, info)
        shadow.setNetworkCapabilities(cellular, capabilities(false))
        shadow.setNetworkCapabilities(wifi, capabilities(true))

        val state = NetworkState(context)
        assertEquals(true, state.isConnected())

        // Cellular loses internet: still online through wifi.
        shadow.networkCallbacks.forEach { it.onCapabilitiesChanged(cellular, capabilities(false)) }
        assertEquals(true, state.isConnected())

        // Wifi is lost: no network has internet any more.
        shadow.setNetworkCapabilities(wifi, capabilities(false))
        shadow.networkCallbacks.forEach { it.onLost(wifi) }
        assertEquals(false, state.isConnected())

        // The shadow still gives cellular no internet capability, yet onAvailable alone is enough
        // to report connected again.
        shadow.networkCallbacks.forEach { it.onAvailable(cellular) }
        assertEquals(true, state.isConnected())
        state.shutdown()
        // Zero means shutdown unregistered every callback that NetworkState had registered.
        assertEquals(0, shadow.networkCallbacks.size)
    }
}
