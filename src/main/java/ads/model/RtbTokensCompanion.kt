/*
 * Returns RtbTokensSerializer from serializer(), and the private constructor stops any code
 * outside the class from creating an instance.
 */
package ads.model

import kotlinx.serialization.KSerializer

class RtbTokensCompanion private constructor() {
    fun serializer(): KSerializer<RtbTokens> = RtbTokensSerializer
}
