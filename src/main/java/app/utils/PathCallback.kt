/*
 * Implementers get the saved file's path as a plain string.
 */
package app.utils

/** Hears where the voice changer saved a rendered file. */
interface PathCallback {
    fun onSuccess(filePath: String)
}
