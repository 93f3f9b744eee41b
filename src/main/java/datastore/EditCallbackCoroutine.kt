package datastore

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Adapts a plain function to the suspending transform that edit() expects.
 */
class EditCallbackCoroutine(private val block: (MutablePreferences) -> Unit) {

    suspend fun invokeSuspend(newPrefs: MutablePreferences) {
        // Call users function that modifies our MutablePreferences instance
        block(newPrefs)
    }
}
