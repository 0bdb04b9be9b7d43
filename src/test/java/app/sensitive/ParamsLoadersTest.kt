/*
 * Fills the fetched settings for application id "app" with two rule arrays, then checks that each
 * loader turns its array into sets keyed by each entry's "key" field.
 */
package app.sensitive

import com.facebook.internal.AppSettingsManager
import com.facebook.SdkSettings
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ParamsLoadersTest {
    @Test
    fun loadersReadTheirRulesFromTheFetchedSettings() {
        SdkSettings.applicationId = "app"
        AppSettingsManager.fetched["app"] = AppSettingsManager.Settings().apply {
            // The entry with no "value" array is expected to leave no trace in redactedParams.
            p = JSONArray("""[{"key":"e","value":["a"]},{"key":"no value"}]""")
            q = JSONArray("""[{"key":"_MTSDK_Default_","value":["d"]},{"key":"e","value":["b","c"]}]""")
        }
        RedactedParamsLoader.load()
        SensitiveParamsLoader.load()
        assertEquals(mapOf("e" to setOf("a")), RedactedParamsLoader.redactedParams)
        // The entry keyed _MTSDK_Default_ goes to defaultParams and not to the scope map, so only
        // "e" stays there.
        assertEquals(setOf("d"), SensitiveParamsLoader.defaultParams)
        assertEquals(mapOf("e" to setOf("b", "c")), SensitiveParamsLoader.sensitiveParamsScope)
    }
}
