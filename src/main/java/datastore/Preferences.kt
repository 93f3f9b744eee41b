package datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

import java.io.Serializable

/**
 * Gets the preference value for the given [key]. If no value has been set yet, [defaultValue] is
 * returned.
 */
fun MutablePreferences.getPreference(
    key: Preferences.Key<*>,
    defaultValue: Serializable?
): Any? {
    val o = get(key)
    // Byte arrays are copied, so changing the returned array leaves the stored value untouched.
    if (o is ByteArray)
        return (o as ByteArray).copyOf()
    return o ?: defaultValue
}
