// Stand-in for the ironSource web controller's error listener (load error, render process gone).
package app.webview;

public interface ControllerErrorListener {
    void onLoadError(String message);

    void onRenderProcessGone(String reason);
}
