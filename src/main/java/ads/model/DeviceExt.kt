/*
 * Serializable data class holding one required field, with an empty companion object that other
 * code can extend.
 */
package ads.model

import kotlinx.serialization.Serializable

@Serializable
data class DeviceExt(
    val vungle: Vungle
) {
    companion object
}
