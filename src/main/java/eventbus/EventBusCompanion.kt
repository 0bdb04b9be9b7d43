package eventbus

class EventBusCompanion {
    /**
     * Creates an EventBusHelper when none is stored, then returns the stored instance.
     */
    fun getInstance(): EventBusHelper? {
        if (EventBusHelper.instance == null) {
            synchronized(EventBusHelper::class.java) { EventBusHelper.instance = EventBusHelper() }
        }
        return EventBusHelper.instance
    }
}
