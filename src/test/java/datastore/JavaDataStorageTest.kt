/*
 * Checks that JavaDataStorage, opened on an existing SharedPreferences file, takes over that
 * file's values alongside its own edits. An edit started inside another edit must throw
 * IllegalStateException without breaking the edits that follow. GetAllSyncCoroutine reads back the
 * whole map after each step.
 */
package datastore

import android.content.Context
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JavaDataStorageTest {

    @Test
    fun takesOverItsSharedPreferencesEditsAndRefusesANestedEdit() {
        val context = RuntimeEnvironment.getApplication()
        // commit, not apply, is used so the old value is on disk before the storage takes the file
        // over.
        context.getSharedPreferences("game_settings", Context.MODE_PRIVATE).edit().putString("old", "v").commit()

        val storage = JavaDataStorage(context, "game_settings")
        storage.edit { it[intPreferencesKey("n")] = 5 }

        @Suppress("UNCHECKED_CAST")
        val all = runBlocking { GetAllSyncCoroutine(storage).invokeSuspend() } as Map<*, *>
        // The migrated string and the new int come back together in one map.
        assertEquals(mapOf(Pair(stringPreferencesKey("old"), "v"), Pair(intPreferencesKey("n"), 5)), all)

        assertThrows(IllegalStateException::class.java) {
            storage.edit { storage.edit { } }
        }
        // A later edit still works after the nested edit was refused.
        storage.edit { it[intPreferencesKey("n")] = 6 }
        assertEquals(6, runBlocking { GetAllSyncCoroutine(storage).invokeSuspend() as Map<*, *> }[intPreferencesKey("n")])
    }
}
