package ads.bridge.tasks;

/**
 * Deferred controller call passing the controller's {@code appKey} and {@code userId}
 * values together with a callback.
 */
public final class ForwardCallbackTask implements Runnable {
    public com.ironsource.sdk.d.PublisherAgent controller;
    public com.ironsource.sdk.j.ControllerCallback    callback;

    @Override public void run() {
        // appKey and userId are read from the controller at run time, not captured when the task is built.
        controller.controllerManager.call(controller.appKey, controller.userId, callback);
    }
}
