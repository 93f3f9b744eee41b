// Stand-in for Coil's owner of the always-resumed lifecycle, handed to the observers it drives.
package coil.request

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

class GlobalLifecycleObserver : LifecycleOwner {
    override val lifecycle: Lifecycle get() = GlobalLifecycle.INSTANCE
}
