/*
 * Static helpers for debug logging and string building; the two resource lookups go through the
 * application context holder, not a screen context.
 */
package com.dortazo.voicememos.audiorecorder.voice.utils

import android.util.Log
import com.facebook.applinks.ApplicationContextHolder

/** Small logging and string helpers the app's code calls from Kotlin and Java. */
object AppLog {
    @JvmStatic
    fun logValue(prefix: String, value: Any?, tag: String) {
        // A null value is printed as "null" after the prefix.
        Log.d(tag, prefix + value)
    }

    /**
     * Kotlin's nullable String plus renders null as text, so concat(null, 5) gives "null5".
     */
    @JvmStatic
    fun concat(first: String?, second: Any?): String = first + second

    /** A generated file's name: the prefix, then the recording's id. */
    @JvmStatic
    fun buildFileName(prefix: String, id: Int): String = prefix + id

    /** A string of the app's resources in the current language (message: unused check text). */
    @JvmStatic
    fun getString(resId: Int, message: String): String = ApplicationContextHolder.getApplicationContext().getString(resId)

    /** An `_original` string: kept untranslated (translatable="false"), e.g. an effect's name in file names. */
    @JvmStatic
    fun getOriginalString(resId: Int, message: String): String = ApplicationContextHolder.getApplicationContext().getString(resId)
}
