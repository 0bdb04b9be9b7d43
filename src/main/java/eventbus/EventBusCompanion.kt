/*
 * Lazily creates the shared EventBusHelper and stores it in the helper's volatile instance field.
 */
package eventbus

object EventBusCompanion {
    @JvmStatic
    fun getInstance(): EventBusHelper? {
        if (EventBusHelper.instance == null) {
            synchronized(EventBusHelper::class.java) {
                // The second check inside the lock makes racing callers create only one helper.
                if (EventBusHelper.instance == null) EventBusHelper.instance = EventBusHelper()
            }
        }
        return EventBusHelper.instance
    }
}
