package com.dortazo.voicememos.audiorecorder.voice.utils

import android.util.Log

/** Small logging and string helpers the app's code calls from Kotlin and Java. */
object AppLog {
    @JvmStatic
    fun logValue(prefix: String, value: Any?, tag: String) {
        Log.d(tag, prefix + value)
    }

    @JvmStatic
    fun concat(first: String?, second: Any?): String = first + second

    /** A generated file's name: the prefix, then the recording's id. */
    @JvmStatic
    fun buildFileName(prefix: String, id: Int): String = prefix + id
}
