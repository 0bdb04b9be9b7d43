// Stand-in for the ironSource SDK's web controller, as its WebViewClient uses it: error listener (U), log tag (h),
// the pending ad message (o), close listener (d0), the folder holding mraid.js (G). It loads no ad: messages go to the
// log, it claims no URL and no product kind.
package com.ironsource.sdk.controller;

import android.util.Log;

import app.webview.ControllerErrorListener;
import app.webview.ControllerMessage;
import app.webview.RenderCrashReport;

public class WebController {
    public static int e0;

    public ControllerErrorListener U;
    public String h = "IronSourceWebView";
    public ControllerMessage o;
    public com.ironsource.sdk.j.AdCloseListener d0;
    public String G;

    public void b(String message) {
        Log.d(h, "to controller: " + message);
    }

    public void b() {
        Log.d(h, "url handled by the controller");
    }

    public boolean e(String url) {
        return false;
    }

    public boolean h(String productType) {
        return false;
    }

    public void l(RenderCrashReport report) {
        Log.d(h, "render crash for " + report.kind + ": " + report.data);
    }
}
