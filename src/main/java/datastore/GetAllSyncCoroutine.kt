/*
 * Reads the first data snapshot as a key map, or an empty map.
 */
package datastore

import kotlinx.coroutines.flow.firstOrNull

class GetAllSyncCoroutine(private val storage: JavaDataStorage) {

    suspend fun invokeSuspend(): Any? = storage.dataStore.data.firstOrNull()?.asMap() ?: emptyMap<Any, Any>()

}
