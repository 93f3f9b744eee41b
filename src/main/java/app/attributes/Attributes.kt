/*
 * Contract for a store of values addressed by AttributeKey, where the key's type parameter fixes
 * the type of value read or written.
 */
package app.attributes

interface Attributes {

    operator fun <T : Any> get(key: AttributeKey<T>): T

    fun <T : Any> getOrNull(key: AttributeKey<T>): T?

    fun <T : Any> computeIfAbsent(key: AttributeKey<T>, block: () -> T): T

    fun <T : Any> put(key: AttributeKey<T>, value: T)

    fun <T : Any> remove(key: AttributeKey<T>)

    fun contains(key: AttributeKey<*>): Boolean

    fun allKeys(): List<AttributeKey<*>>
}
