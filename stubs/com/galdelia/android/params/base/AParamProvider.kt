// Stand-in for the Galdelia SDK's parameter provider base (com.galdelia.android.params.base.AParamProvider): only what
// FirebaseParams overrides.
package com.galdelia.android.params.base

abstract class AParamProvider {
    abstract fun apply(map: MutableMap<String, String>): MutableMap<String, String>
}
