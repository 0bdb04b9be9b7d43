package ads.bridge.tasks;

import java.util.Map;

/**
 * Deferred controller call passing a params map and the controller's
 * {@code b} value.
 */
public final class MapSendTask implements Runnable {
    public com.ironsource.sdk.d.PublisherAgent controller;
    public Map                     params;

    @Override public void run() {
        // controller.b is read at run time, so the value used is the one current when the task
        // runs.
        controller.a.a(params, controller.b);
    }
}
