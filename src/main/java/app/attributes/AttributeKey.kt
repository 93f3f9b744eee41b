/*
 * A typed key identified by its name and TypeInfo together: keys with the same name but different
 * TypeInfo are distinct, and a blank name is rejected at construction with
 * IllegalArgumentException.
 */
package app.attributes

import io.ktor.util.reflect.TypeInfo

class AttributeKey<T>(
    val name: String,
    val type: TypeInfo
) {
    init {
        require(name.isNotBlank()) { "Name can't be blank" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AttributeKey<*>) return false

        if (name != other.name) return false
        if (type != other.type) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + type.hashCode()
        return result
    }

    override fun toString(): String {
        return "AttributeKey: $name"
    }
}
