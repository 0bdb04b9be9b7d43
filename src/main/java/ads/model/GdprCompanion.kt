/*
 * Returns GdprSerializer from serializer(), and the private constructor stops any code outside the
 * class from creating an instance.
 */
package ads.model

import kotlinx.serialization.KSerializer

class GDPRCompanion private constructor() {
    fun serializer(): KSerializer<GDPR> = GdprSerializer
}
