// Stand-in for the Vungle ads SDK's JSON model classes that the in-tree ads/model files name
// (the device-ext node, RtbTokens.GDPR, RtbTokens, Source); the SDK itself is not rebuilt.
package ads.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable
class Vungle

data class GDPR(val status: String, val source: String, val messageVersion: String, val timestamp: Long)

@Serializable
class RtbTokens

@Serializable
class Source

val RtbTokensSerializer: KSerializer<RtbTokens> = RtbTokens.serializer()

val SourceSerializer: KSerializer<Source> = Source.serializer()
