package ads.bridge.tasks;

import java.util.Map;

/**
 * Deferred controller call passing the controller's {@code c} and {@code d}
 * values together with a params map and a callback.
 */
public final class MapCallbackTask implements Runnable {
    public com.ironsource.sdk.d.PublisherAgent controller;
    public com.ironsource.sdk.j.ControllerCallback    callback;
    public Map                     params;

    @Override public void run() {
        // controller.c and controller.d are read when the task runs, not when it is created, so
        // later changes to them are used.
        controller.a.a(controller.c, controller.d, params, callback);
    }
}
