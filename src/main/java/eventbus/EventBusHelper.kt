package eventbus

import org.greenrobot.eventbus.EventBus

/**
 * The app's door to greenrobot's EventBus: each call goes to the default bus, which keeps the
 * sticky events, scans subscribers for @Subscribe methods and delivers the events.
 */
class EventBusHelper {
    companion object {
        val companion = EventBusCompanion

        @JvmField
        @Volatile
        var instance: EventBusHelper? = null

        fun getInstance(): EventBusHelper? = companion.getInstance()

        // Keeps the event as sticky, then posts it
        @JvmStatic
        fun post(event: BusEvent) {
            // A newer event of the same class replaces the older sticky one.
            EventBus.getDefault().postSticky(event)
        }

        /**
         * Removes the stored event only if it still equals the one passed in; a newer event of
         * that class stays in place.
         */
        @JvmStatic
        fun removeStickyEvent(event: BusEvent) {
            EventBus.getDefault().removeStickyEvent(event)
        }

        /**
         * Subscribes each @Subscribe method of the handler; a sticky subscriber gets the stored
         * sticky events of its type at once. A class without such methods throws.
         */
        @JvmStatic
        fun register(eventHandler: BusSubscriber) {
            EventBus.getDefault().register(eventHandler)
        }

        /**
         * Drops every subscription held by this handler; an unknown handler only produces a
         * warning.
         */
        @JvmStatic
        fun unregister(eventHandler: BusSubscriber) {
            EventBus.getDefault().unregister(eventHandler)
        }
    }

}
