/*
 * onComplete carries no result; being called is the whole signal.
 */
package app.utils

/** Told when the update check lets the user go on into the app. */
interface InstallUpdatedListener {
    fun onComplete()
}
