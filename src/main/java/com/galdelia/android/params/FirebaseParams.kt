/*
 * Adds the Firebase app instance ID to the caller's parameter map and returns that same map.
 */
package com.galdelia.android.params

import com.galdelia.android.params.base.AParamProvider

internal class FirebaseParams(
    private val appInstanceId: String?,
) : AParamProvider() {
    override fun apply(map: MutableMap<String, String>): MutableMap<String, String> {
        // Null or empty IDs leave the map untouched.
        if (!appInstanceId.isNullOrEmpty()) {
            map["firebase_app_instance_id"] = appInstanceId
        }
        return map
    }
}
