package util

import android.content.Context
import android.net.ConnectivityManager
import com.velvovik.sdk.base.SdkBase
import connectivity.ConnectivityMonitor
import connectivity.NetworkListener
import java.lang.ref.WeakReference

/** Online state of the device, kept by a ConnectivityMonitor; holds tasks that wait for the network. */
class NetworkState(context: Context?) {

    val ownerRef = WeakReference(context)

    private val waiting = ArrayList<Runnable>()

    /** Tasks that waited for the network go to the main thread once it comes back. */
    @Volatile
    var isOnline = true
        set(value) {
            field = value
            if (value) synchronized(waiting) {
                waiting.forEach { SdkBase.post(it) }
                waiting.clear()
            }
        }

    private var listener: NetworkListener? = null

    init {
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // Without ACCESS_NETWORK_STATE the device is taken as online.
        if (manager != null) try {
            listener = ConnectivityMonitor(manager, this).also { isOnline = it.hasInternetCapability() }
        } catch (e: SecurityException) {
            listener = null
        }
    }

    fun isConnected() = isOnline

    fun postWhenConnected(task: Runnable) {
        synchronized(waiting) {
            if (!isOnline) {
                waiting.add(task)
                return
            }
        }
        SdkBase.post(task)
    }

    fun shutdown() {
        listener?.shutdown()
        listener = null
    }
}
