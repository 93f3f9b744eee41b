/*
 * Reports RESUMED at all times and keeps no observer list, so adding an observer only replays its
 * startup callbacks.
 */
package coil.request

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

/** A [Lifecycle] that is always resumed. */
class GlobalLifecycle : Lifecycle() {

    override val currentState: Lifecycle.State get() = Lifecycle.State.RESUMED

    override fun addObserver(observer: LifecycleObserver) {
        // Observers that do not implement DefaultLifecycleObserver are rejected with
        // IllegalArgumentException.
        require(observer is DefaultLifecycleObserver) {
            "$observer must implement androidx.lifecycle.DefaultLifecycleObserver."
        }
        // The shared OBSERVER is passed as owner to onCreate, onStart and onResume, which are
        // called synchronously in that order.
        val owner = OBSERVER
        observer.onCreate(owner)
        observer.onStart(owner)
        observer.onResume(owner)
    }

    /**
     * There is nothing to remove, since addObserver stores no reference.
     */
    override fun removeObserver(observer: LifecycleObserver) {}

    override fun toString(): String = "coil.request.GlobalLifecycle"

    companion object {
        @JvmField
        val INSTANCE: GlobalLifecycle = GlobalLifecycle()

        @JvmField
        val OBSERVER: GlobalLifecycleObserver = GlobalLifecycleObserver()
    }
}
