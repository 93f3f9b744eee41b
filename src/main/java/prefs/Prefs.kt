package prefs

import android.content.SharedPreferences

/** Adds suffix (one CAS id) to the set of CAS ids that have preferences. */
fun SharedPreferences.Editor.addActiveSuffix(preferences: SharedPreferences, suffix: String) {
    val active = preferences.getStringSet("active_suffixes", null) ?: emptySet()
    if (suffix !in active) putStringSet("active_suffixes", active + suffix)
}
