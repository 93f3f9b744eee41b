/*
 * Implements Attributes over one ConcurrentHashMap, reached both as attributes and through the map
 * property, which returns the same instance. A missing key makes get throw IllegalStateException
 * naming the key, while getOrNull returns null.
 */
package app.attributes

import java.util.concurrent.ConcurrentHashMap

class ConcurrentAttributes : Attributes {

    val attributes = ConcurrentHashMap<AttributeKey<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    override operator fun <T : Any> get(key: AttributeKey<T>): T {
        return getOrNull(key) ?: error("No instance for key $key")
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> getOrNull(key: AttributeKey<T>): T? {
        return map[key] as? T
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> computeIfAbsent(key: AttributeKey<T>, block: () -> T): T {
        // On a ConcurrentMap getOrPut never replaces an existing value, but block may run even
        // when another thread has already stored one.
        val result = attributes.getOrPut(key, block)
        return result as T
    }

    override fun <T : Any> put(key: AttributeKey<T>, value: T) {
        map[key] = value
    }

    override fun contains(key: AttributeKey<*>) = map.containsKey(key)

    override fun <T : Any> remove(key: AttributeKey<T>) {
        map.remove(key)
    }

    override fun allKeys(): List<AttributeKey<*>> = map.keys.toList()

    val map: MutableMap<AttributeKey<*>, Any>
        get() = attributes
}
