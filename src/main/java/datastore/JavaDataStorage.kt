/*
 * A named Preferences DataStore is wrapped here, with keys migrated from shared preferences of the
 * same name and edits run as blocking calls.
 */
package datastore

import android.content.Context

import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

class JavaDataStorage(context: Context, val name: String) {

    /**
     * Set while an edit is running on this thread, used to reject nested edit() calls.
     */
    val editing = ThreadLocal<Boolean>()

    /**
     * Migrations come from FunctionAdapter type 0, and the store's work runs on the IO dispatcher
     * under a SupervisorJob.
     */
    @Suppress("UNCHECKED_CAST")
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = name,
        produceMigrations = FunctionAdapter(this, 0) as (Context) -> List<DataMigration<Preferences>>,
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    )

    /**
     * This must stay below the delegate, since properties initialize in order and the delegate
     * would otherwise still be null.
     */
    val dataStore: DataStore<Preferences> = context.dataStore

    /**
     * runBlocking holds the calling thread until the edit has been written.
     */
    @Throws(InterruptedException::class)
    fun edit(block: (MutablePreferences) -> Unit) { runBlocking { EditSyncCoroutine(this@JavaDataStorage, block).invokeSuspend() } }

}
