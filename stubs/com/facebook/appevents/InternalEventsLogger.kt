// Stand-in for the Facebook SDK's app-events logger: events go to the log.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import android.util.Log

class InternalEventsLogger private constructor() {
    @JvmField val logger = Logger()

    class Logger {
        fun logEvent(parameters: Bundle?, eventName: String?) = Log.i("FacebookSdk", "event $eventName $parameters")
    }

    companion object {
        @JvmStatic fun createInstance(context: Context?) = InternalEventsLogger()
    }
}
