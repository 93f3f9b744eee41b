/*
 * Serializes values of kClass without a fixed serializer. Each call asks the encoder's or
 * decoder's a() lookup for a serializer matching kClass and the fallback serializers, and uses
 * w1_2.d(kClass) when that lookup returns null.
 */
package app.bridge

import en.w1_2

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

public class ContextualSerializer<T : Any>(
    val kClass: kotlin.jvm.internal.f_2,
    serializers: Array<out KSerializer<*>>
) : KSerializer<T> {
    val serializers: List<KSerializer<*>> = nl.l_2.a(serializers)
    /**
     * The descriptor named "kotlinx.serialization.ContextualSerializer" has no element
     * descriptors; MultiSwitch id 0 fills in its builder, and cn.c_2 ties it to kClass.
     */
    override val descriptor: SerialDescriptor = cn.c_2(cn.i_2.c(
        "kotlinx.serialization.ContextualSerializer", cn.j_2.a_2.a, arrayOf<SerialDescriptor>(), MultiSwitch(this, 0)),
        kClass
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): T =
        decoder.W((decoder.a().a(kClass, serializers)
            ?: w1_2.d(kClass)) as DecodingStrategy<T>)

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: T) =
        encoder.x((encoder.a().a(kClass,
            serializers)
            ?: w1_2.d(kClass)) as an.m_2<T>, value)
}
