/*
 * Models outgoing bodies as a sealed hierarchy: byte arrays, read channels, raw values, empty
 * content and null content. By default headers are f_2.c, and no content type or length is known.
 * NullContent instead throws NullPointerException from each of these properties, and
 * isEmptyContent throws for it too.
 */
package app.content

import io.ktor.utils.io.i_2

import xk.d_2
import xk.f_2
import xk.l_2

sealed class OutgoingContent {
    open val headers: l_2
        get() = f_2.c

    open val contentType: d_2?
        get() = null

    open val contentLength: Long?
        get() = null

    abstract class ReadChannelContent : OutgoingContent() {
        abstract fun readFrom(): i_2

    }

    abstract class ByteArrayContent : OutgoingContent() {
        abstract fun bytes(): ByteArray
    }

    // Reading any property of this content fails.
    abstract class NullContent : OutgoingContent() {
        final override val headers: l_2
            get() = throw NullPointerException()
        final override val contentLength: Long?
            get() = throw NullPointerException()
        final override val contentType: d_2?
            get() = throw NullPointerException()
    }

    abstract class EmptyContent : OutgoingContent()

    abstract class RawContent : OutgoingContent() {
        abstract fun rawContent(): Any?
    }

}
