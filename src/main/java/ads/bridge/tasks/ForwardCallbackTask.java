package ads.bridge.tasks;

/**
 * Deferred controller call passing the controller's {@code c} and {@code d}
 * values together with a callback.
 */
public final class ForwardCallbackTask implements Runnable {
    public com.ironsource.sdk.d.PublisherAgent controller;
    public com.ironsource.sdk.j.ControllerCallback    callback;

    @Override public void run() {
        // c and d are read from the controller at run time, not captured when the task is built.
        controller.a.a(controller.c, controller.d, callback);
    }
}
