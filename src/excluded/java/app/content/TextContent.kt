/*
 * Encodes text once at construction with the result of xk.e_2.a(contentType), or b_2.b when that
 * is null. contentLength counts encoded bytes, not characters.
 */
package app.content

import jm.b_2
import jm.u_2

import xk.d_2

class TextContent(
    val text: String,
    override val contentType: d_2
) : OutgoingContent.ByteArrayContent() {
    private val encoded: ByteArray = il.c_2.a(text, xk.e_2.a(contentType) ?: b_2.b)

    override val contentLength: Long =
        encoded.size.toLong()

    override fun bytes(): ByteArray = encoded

    override fun toString(): String =
        "TextContent[$contentType] \"${u_2.l0(30, text)}\""
}
