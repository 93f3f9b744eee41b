// Stand-in for a foreign analytics SDK's task that records one event (posted by OguryBidTokenCallback.logEvent).
package tasks

import android.os.Bundle
import android.util.Log
import analytics.AdEventLogger

class LogEventTask(private val logger: AdEventLogger, private val event: String?, private val appId: String?,
                   private val params: Bundle?) : Runnable {
    override fun run() {
        Log.d(logger.javaClass.simpleName, "$event [$appId] ${params?.keySet()}")
    }
}
