// Stand-in for a foreign analytics SDK's event logger, host and session (merged into OguryBidTokenCallback):
// only the members that class calls.
package analytics

import android.os.Bundle
import android.os.Handler
import android.util.Log

interface AdEventLogger {
    fun logEvent(event: String?, params: Bundle?, appId: String?)
}

interface AdHost {
    val session: AdSession?

    fun executor(): Handler
}

class AdSession(val state: State) {
    class State(val logger: Logger)

    class Logger(private val tag: String) {
        fun warn(appId: String?, message: String) {
            Log.w(tag, "$message: $appId")
        }
    }

    companion object {
        @JvmStatic
        fun ensureState(state: State) {
            Log.v(state.logger.javaClass.simpleName, "state checked")
        }
    }
}
