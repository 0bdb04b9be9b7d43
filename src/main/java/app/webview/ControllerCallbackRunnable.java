/*
 * When run, passes pendingMessage to the ControllerMessageListener read from controller, and skips
 * the call if that listener is null. controller must be assigned before run, or it throws.
 */
package app.webview;

public final class ControllerCallbackRunnable implements Runnable {
    public com.ironsource.sdk.g.AdUnit pendingMessage;
    public com.ironsource.sdk.controller.ControllerHolder controller;

    @Override
    public final void run() {
        com.ironsource.sdk.controller.ControllerMessageListener listener = controller.a;
        if (listener != null) {
            listener.a(pendingMessage);
        }
    }
}
