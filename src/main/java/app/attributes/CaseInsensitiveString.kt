package app.attributes

/**
 * "Ab" and "aB" are equal and hash alike, while toString returns the text as given.
 */
class CaseInsensitiveString(val content: String) {
    // Built from the lower-cased characters so that it agrees with the case-insensitive equals.
    val hash = content.fold(initial = 0) { result, char -> result * 31 + char.lowercaseChar().code }

    override fun equals(other: Any?): Boolean = (other as? CaseInsensitiveString)?.content.equals(content, ignoreCase = true)

    override fun hashCode(): Int = hash

    override fun toString(): String = content
}
