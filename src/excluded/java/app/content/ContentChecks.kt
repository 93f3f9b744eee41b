package app.content

/**
 * Throws for NullContent. A zero-length byte array still counts as not empty.
 */
public fun isEmptyContent(content: OutgoingContent): Boolean {
    if (content is OutgoingContent.EmptyContent) {
        return true
    }
    if (content is OutgoingContent.NullContent) {
        // NullContent has no content that could be checked
        throw NullPointerException()
    }
    return false
}
