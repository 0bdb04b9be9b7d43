/*
 * Fills defaultParams and sensitiveParamsScope from the sensitive-parameter rules in the app
 * settings fetched for the SDK application id. The rule whose key is "_MTSDK_Default_" becomes
 * defaultParams, and every other rule maps its key to the set of strings in its "value" array. If
 * CrashShield has flagged this object, load returns at once, and any Throwable from a pass is
 * handed to CrashShield.
 */
package app.sensitive

import com.facebook.internal.SdkUtility
import com.facebook.internal.AppSettingsManager
import com.facebook.SdkSettings
import crashshield.CrashShield

object SensitiveParamsLoader {
    @JvmField
    var defaultParams: HashSet<String> = hashSetOf()
    @JvmField
    var sensitiveParamsScope: HashMap<String, HashSet<String>> = hashMapOf()
    @JvmField
    var loaded = false

    fun load() {
        if (CrashShield.isObjectCrashing(this)) return

        try {
            val applicationId = SdkSettings.getApplicationId()
            // When no settings come back, the method returns early and both collections keep their
            // previous contents.
            val settings = AppSettingsManager.queryAppSettings(applicationId, false) ?: return

            try {
                // Both collections are reset before the rules are read. A missing or empty rule
                // array leaves them empty, and an exception keeps only the rules read before it.
                defaultParams = HashSet()
                sensitiveParamsScope = HashMap()
                val sensitiveRules = settings.q ?: return
                if (sensitiveRules.length() == 0) return

                var i = 0
                val count = sensitiveRules.length()
                while (i < count) {
                    val rule = sensitiveRules.getJSONObject(i)
                    val hasKey = rule.has("key")
                    val hasValue = rule.has("value")
                    if (hasKey && hasValue) {
                        val key = rule.getString("key")
                        val value = rule.getJSONArray("value")
                        if (key != null && value != null) {
                            val keys = SdkUtility.jsonArrayToSet(value)
                            if (keys != null) {
                                // If the default key appears more than once, the last set read
                                // wins. A repeated scoped key is also overwritten by the later
                                // rule.
                                if (key == "_MTSDK_Default_") {
                                    defaultParams = keys
                                } else {
                                    sensitiveParamsScope[key] = keys
                                }
                            }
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
