package ads.bridge.tasks;

import java.util.Map;

/**
 * Deferred controller call passing the controller's {@code appKey} and {@code userId}
 * values together with a params map and a callback.
 */
public final class MapCallbackTask implements Runnable {
    public com.ironsource.sdk.d.PublisherAgent controller;
    public com.ironsource.sdk.j.ControllerCallback    callback;
    public Map                     params;

    @Override public void run() {
        // controller.appKey and controller.userId are read when the task runs, not when it is created, so
        // later changes to them are used.
        controller.controllerManager.call(controller.appKey, controller.userId, params, callback);
    }
}
