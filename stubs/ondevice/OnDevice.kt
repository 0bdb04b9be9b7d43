// Stand-ins for the Facebook SDK's on-device event processing (not rebuilt): events are logged.
package ondevice

import android.util.Log

object EventForwarder

enum class EventType { MOBILE_APP_INSTALL, CUSTOM_APP_EVENTS }

class RemoteServiceClient private constructor() {
    fun sendEvents(type: EventType, applicationId: String, events: List<*>) =
        Log.i("FacebookSdk", "$type $applicationId ${events.size}")

    companion object {
        @JvmField val INSTANCE = RemoteServiceClient()
    }
}
