package app.bridge

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder

/**
 * ContextualSerializer casts its looked-up serializer to this type before decoding.
 */
interface DecodingStrategy<out T> {
    val descriptor: SerialDescriptor

    /**
     * Extracts data from the given [Decoder].
     */
    fun deserialize(decoder: Decoder): T
}
