/*
 * Serializable settings holding an integer error log level and a metrics flag, stored under
 * snake_case serial names.
 */
package ads.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LogMetricsSettings(
    @SerialName("error_log_level")
    val errorLogLevel: Int,
    @SerialName("metrics_enabled")
    val metricsEnabled: Boolean,
) {
    companion object
}
