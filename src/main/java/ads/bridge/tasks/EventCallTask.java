package ads.bridge.tasks;

/**
 * Deferred controller call with two strings and a callback.
 */
public final class EventCallTask implements Runnable {
    public com.ironsource.sdk.d.PublisherAgent controller;
    public String                              eventName;
    public String                              eventData;
    public com.ironsource.sdk.j.ControllerCallback    callback;

    @Override public void run() {
        // This makes the same call as ControllerCallTask but without a params map. Unset fields
        // are passed as null.
        controller.a.a(eventName, eventData, callback);
    }
}
