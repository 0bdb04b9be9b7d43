// Stand-in for the nlbn ads wrapper's interstitial callback: not the real SDK. onDone runs when the ad
// is closed or none is shown, so the flow that waited for it goes on.
package app.tasks;

public abstract class BaseTask {
    public void onStart() {}

    public void onDone() {}
}
