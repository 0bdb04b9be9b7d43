// Stand-in for Firebase App Check's token (firebase-appcheck is not served).
package tokens

open class AppCheckToken(private val value: String) {
    fun getTokenValue() = value
}
