package ads.bridge.tasks;

import org.json.JSONObject;

/**
 * Forwards a JSON payload to the controller's {@code a} component.
 */
public final class JsonCallbackTask implements Runnable {
    public com.ironsource.sdk.d.PublisherAgent controller;
    public JSONObject         payload;

    @Override public void run() {
        // Both fields must be assigned before this task runs; nothing here checks them for null.
        controller.a.a(payload);
    }
}
