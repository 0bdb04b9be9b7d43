// Stand-in for the ironSource SDK's web controller, as its WebViewClient uses it: error listener, log tag,
// the pending ad message, close listener, the folder holding mraid.js. It loads no ad: messages go to the
// log, it claims no URL and no product kind.
package com.ironsource.sdk.controller;

import android.util.Log;

import app.webview.ControllerErrorListener;
import app.webview.ControllerMessage;
import app.webview.RenderCrashReport;

public class WebController {
    public ControllerErrorListener errorListener;
    public String logTag = "IronSourceWebView";
    public ControllerMessage pendingMessage;
    public com.ironsource.sdk.j.AdCloseListener closeListener;
    public String mraidFolder;

    public void sendMessage(String message) {
        Log.d(logTag, "to controller: " + message);
    }

    public void onUrlHandled() {
        Log.d(logTag, "url handled by the controller");
    }

    public boolean handlesUrl(String url) {
        return false;
    }

    public boolean supportsProductType(String productType) {
        return false;
    }

    public void reportRenderCrash(RenderCrashReport report) {
        Log.d(logTag, "render crash for " + report.kind + ": " + report.data);
    }
}
