/*
 * Holds a policy address constant and opens the private app_prefs preferences lazily, on first
 * use.
 */
package privacy

import android.content.Context

class PrivacyPolicyHelper(context: Context) {
    companion object {
        const val policyUrl = "https://developer.example/policy"
    }
    private val prefs by lazy {
        context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
    }
}
