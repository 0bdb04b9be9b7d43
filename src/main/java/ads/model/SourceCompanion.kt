/*
 * Returns SourceSerializer from serializer(), and the private constructor stops any code outside
 * the class from creating an instance.
 */
package ads.model

import kotlinx.serialization.KSerializer

class SourceCompanion private constructor() {
    fun serializer(): KSerializer<Source> = SourceSerializer
}
