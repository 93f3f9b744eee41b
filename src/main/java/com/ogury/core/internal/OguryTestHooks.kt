/*
 * Holds a process-wide on/off flag that turns on only when the sha256 result of a supplied key
 * equals a stored constant.
 */
package com.ogury.core.internal

import java.security.NoSuchAlgorithmException

internal object OguryTestHooks {
    /** SHA-256 of the expected access key. */
    private const val ACCESS_KEY_SHA256 = "dd7b63c1c1fc3d35093cb0d1488ed67049ce2ac27bf25bb5d65642eac7e63ca1"

    @Volatile private var active = false

    @Throws(NoSuchAlgorithmException::class)
    fun activate(accessKey: String): Boolean {
        // A mismatch or a thrown exception leaves the flag unchanged.
        if (sha256(accessKey) != ACCESS_KEY_SHA256) return false
        active = true
        return true
    }

    fun deactivate() {
        active = false
    }

    val isActive: Boolean get() = active
}
