// Stand-ins for the Facebook SDK's app event and app-events logger: events go to the log.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import android.util.Log

class i_2(val name: String)

class p_2 private constructor() {
    @JvmField val a = Logger()

    class Logger {
        fun d(parameters: Bundle?, eventName: String?) = Log.i("FacebookSdk", "event $eventName $parameters")
    }

    companion object {
        @JvmStatic fun b(context: Context?) = p_2()
    }
}
