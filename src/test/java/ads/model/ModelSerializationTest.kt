/*
 * Round-trips ads model classes through the default Json instance and pins the exact output
 * strings, so any change in key names, field order or serializer shows up as a failed comparison.
 */
package ads.model

import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class ModelSerializationTest {
    @Test
    fun gdprEncodesAndDecodesItsFourFieldsAndRejectsAMissingOne() {
        val gdpr = GDPR("opted_in", "publisher", "1.0", 42L)
        val json = Json.encodeToString(GdprSerializer, gdpr)
        assertEquals("""{"status":"opted_in","source":"publisher","message_version":"1.0","timestamp":42}""", json)
        assertEquals(gdpr, Json.decodeFromString(GdprSerializer, json))
        // Leaving out timestamp must throw, so the decoder treats that field as required.
        assertThrows(MissingFieldException::class.java) {
            Json.decodeFromString(GdprSerializer, """{"status":"opted_in","source":"publisher","message_version":"1.0"}""")
        }
    }

    @Test
    fun settingsAndDeviceExtUseTheirJsonKeys() {
        val settings = Json.decodeFromString(LogMetricsSettings.serializer(), """{"error_log_level":2,"metrics_enabled":true}""")
        assertEquals(LogMetricsSettings(2, true), settings)
        // An empty Vungle still encodes as {} under its key rather than being dropped.
        assertEquals("""{"vungle":{}}""", Json.encodeToString(DeviceExt.serializer(), DeviceExt(Vungle())))
    }
}
