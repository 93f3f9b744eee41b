/*
 * One DataStore edit runs on behalf of JavaDataStorage, after a thread-local flag rejects a nested
 * edit on the same thread, and the updated snapshot is returned.
 */
package datastore

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

class EditSyncCoroutine(private val storage: JavaDataStorage,  private val block: (MutablePreferences) -> Unit) {

    suspend fun invokeSuspend(): Preferences {
        // An unset flag reads as null, which passes this check.
        check(storage.editing.get() != true) {
            "Don't call JavaDataStorage.edit() from within an existing edit() callback.\nThis causes deadlocks, and is generally indicative of a code smell.\nInstead, either pass around the initial `MutablePreferences` instance, or don't do everything in a single callback. "
        }

        storage.editing.set(true)
        try {
            return storage.dataStore.edit { EditCallbackCoroutine(block).invokeSuspend(it) }
        } finally {
            // Cleared in finally so a block that throws does not block later edits on this thread.
            storage.editing.set(false)
        }
    }
}
