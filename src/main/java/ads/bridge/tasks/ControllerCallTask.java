package ads.bridge.tasks;

import java.util.Map;

/**
 * Deferred controller call with two strings, a params map and a callback.
 */
public final class ControllerCallTask implements Runnable {
    public com.ironsource.sdk.d.PublisherAgent controller;
    public String                              eventName;
    public String                              eventData;
    public Map                     params;
    public com.ironsource.sdk.j.ControllerCallback    callback;

    @Override public void run() {
        // All four fields are passed exactly as assigned, and any field left unset reaches the
        // call as null.
        controller.a.a(eventName, eventData, params, callback);
    }
}
