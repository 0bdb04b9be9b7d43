package ads.bridge.tasks;

import java.util.Map;

/**
 * Passes an ad unit and its params to the controller's {@code a.b} call,
 * with the controller itself as listener.
 */
public final class ReportTask implements Runnable {
    public com.ironsource.sdk.g.AdUnit     adUnit;
    public com.ironsource.sdk.d.PublisherAgent controller;
    public Map                     params;

    @Override public void run() {
        // The same controller is both the target of the call and the listener passed to it.
        controller.a.b(adUnit, params, controller);
    }
}
