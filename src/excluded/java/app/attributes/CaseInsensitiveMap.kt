/*
 * Implements a String-keyed MutableMap whose keys match regardless of letter case, storing each
 * key wrapped in CaseInsensitiveString inside an insertion-ordered LinkedHashMap. Single-key
 * operations wrap the incoming key before touching the backing map. The entries and keys views
 * translate between wrapped and plain keys through the mappers with id 0. Putting "Name" then
 * "NAME" leaves one entry holding the second value, and its key stays "Name" because LinkedHashMap
 * keeps the first key object.
 */
package app.attributes

@Suppress("UNCHECKED_CAST")
class CaseInsensitiveMap<Value : Any> : MutableMap<String, Value> {
    val backingMap: LinkedHashMap<CaseInsensitiveString, Value> = LinkedHashMap()

    /**
     * A new view is built on every read, and the id-0 mappers convert entries between the
     * wrapped-key and plain-String forms in each direction.
     */
    override val entries: MutableSet<MutableMap.MutableEntry<String, Value>>
        get() = DelegatingMutableSet(
            backingMap.entries,
            EntryKeyMapper(0) as (MutableMap.MutableEntry<CaseInsensitiveString, Value>) -> MutableMap.MutableEntry<String, Value>,
            PluginMapper(0) as (MutableMap.MutableEntry<String, Value>) -> MutableMap.MutableEntry<CaseInsensitiveString, Value>
        )

    override val keys: MutableSet<String>
        get() = DelegatingMutableSet(
            backingMap.keys,
            KeyMapper(0) as (CaseInsensitiveString) -> String,
            StringMapper(0) as (String) -> CaseInsensitiveString
        )

    override val values: MutableCollection<Value>
        get() = backingMap.values

    override fun clear() {
        backingMap.clear()
    }

    override fun remove(key: String): Value? = backingMap.remove(caseInsensitive(key))

    override fun putAll(from: Map<out String, Value>) {
        from.forEach { (key, value) ->
            backingMap[caseInsensitive(key)] = value
        }
    }

    override fun put(key: String, value: Value): Value? = backingMap.put(caseInsensitive(key), value)

    override fun get(key: String): Value? = backingMap[caseInsensitive(key)]

    override fun containsValue(value: Value): Boolean = backingMap.containsValue(value)

    override fun containsKey(key: String): Boolean = backingMap.containsKey(CaseInsensitiveString(key))

    override val size: Int
        get() = backingMap.size

    override fun isEmpty(): Boolean = backingMap.isEmpty()

    /**
     * Only another CaseInsensitiveMap can be equal, so a plain Map holding the same pairs compares
     * unequal.
     */
    override fun equals(other: Any?): Boolean = other is CaseInsensitiveMap<*> && other.backingMap == backingMap

    override fun hashCode(): Int = backingMap.hashCode()
}
