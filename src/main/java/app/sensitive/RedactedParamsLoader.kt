/*
 * Builds redactedParams, a map from each rule's "key" to the set of strings in its "value" array,
 * using the rules held in the app settings fetched for the SDK application id. If CrashShield has
 * flagged this object, load returns at once, and any Throwable from a pass is handed to
 * CrashShield.
 */
package app.sensitive

import com.facebook.internal.SdkUtility
import com.facebook.internal.AppSettingsManager
import com.facebook.SdkSettings
import crashshield.CrashShield

object RedactedParamsLoader {
    @JvmField
    var redactedParams: HashMap<String, HashSet<String>> = hashMapOf()
    @JvmField
    var loaded = false

    fun load() {
        if (CrashShield.isObjectCrashing(this)) return

        try {
            val applicationId = SdkSettings.getApplicationId()
            // When no settings come back, the method returns early and the previous map stays in
            // place.
            val settings = AppSettingsManager.queryAppSettings(applicationId, false) ?: return

            try {
                // The map is replaced before any rule is read, so a missing or empty rule array
                // leaves it empty. A parse error part-way through keeps only the rules read before
                // the failure.
                redactedParams = HashMap()
                val rulesJsonArray = settings.p ?: return
                if (rulesJsonArray.length() == 0) return

                var i = 0
                val count = rulesJsonArray.length()
                while (i < count) {
                    val rule = rulesJsonArray.getJSONObject(i)
                    val hasKey = rule.has("key")
                    val hasValue = rule.has("value")
                    if (hasKey && hasValue) {
                        val key = rule.getString("key")
                        val value = rule.getJSONArray("value")
                        // Rules with a null set are skipped, and a repeated key keeps the last set
                        // read.
                        if (key != null) {
                            val keys = SdkUtility.jsonArrayToSet(value)
                            if (keys != null) redactedParams[key] = keys
                        }
                    }
                    i++
                }
            } catch (e: Exception) {
                /* swallow */
            }
        } catch (t: Throwable) {
            CrashShield.handleThrowable(this, t)
        }
    }
}
