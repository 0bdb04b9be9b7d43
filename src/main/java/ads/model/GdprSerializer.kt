/*
 * Serializes GDPR with kotlinx.serialization, writing four fields in a fixed index order: three
 * strings, then a long. Serializing writes each index directly. Deserializing reads element
 * indices in a loop and records each field in a bit mask. It builds GDPR only after all four
 * fields have arrived. The file-level suppression lets the code call library-internal members such
 * as GeneratedSerializer and throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package ads.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object GdprSerializer : GeneratedSerializer<GDPR> {
    /**
     * This element order sets indices 0 to 3 for serialize, deserialize and childSerializers, so
     * all four places must change together.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.vungle.ads.internal.model.RtbTokens.GDPR") {
        element<String>("status")
        element<String>("source")
        element<String>("message_version")
        element<Long>("timestamp")
    }

    override fun serialize(encoder: Encoder, value: GDPR) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.status)
            encodeStringElement(descriptor, 1, value.source)
            encodeStringElement(descriptor, 2, value.messageVersion)
            encodeLongElement(descriptor, 3, value.timestamp)
        }
    }

    /**
     * Fields may arrive in any order, and a repeated field overwrites the value read before it.
     */
    override fun deserialize(decoder: Decoder): GDPR =
        decoder.decodeStructure(descriptor) {
            // Bit mask of the fields read so far; all four are required
            var seen = 0
            var status: String? = null
            var source: String? = null
            var messageVersion: String? = null
            var timestamp = 0L

            // The loop ends on DECODE_DONE, and any index outside 0 to 3 throws
            // UnknownFieldException.
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> { status = decodeStringElement(descriptor, 0); seen = seen or 1 }
                    1 -> { source = decodeStringElement(descriptor, 1); seen = seen or 2 }
                    2 -> { messageVersion = decodeStringElement(descriptor, 2); seen = seen or 4 }
                    3 -> { timestamp = decodeLongElement(descriptor, 3); seen = seen or 8 }
                    else -> throw UnknownFieldException(index)
                }
            }
            // 15 is 1+2+4+8. For example, a missing timestamp leaves seen at 7, and the library
            // then reports the absent element names from the descriptor.
            if (seen != 15) {
                throwMissingFieldException(seen, 15, descriptor)
            }

            // The requireNotNull checks cannot fail here, because seen equal to 15 means every
            // string was assigned.
            GDPR(
                status = requireNotNull(status),
                source = requireNotNull(source),
                messageVersion = requireNotNull(messageVersion),
                timestamp = timestamp,
            )
        }

    /**
     * The order matches the descriptor, so index n uses the n-th serializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Long.serializer(),
    )
}
