/*
 * WebViewClient for the ad controller's WebView. It logs each page event and forwards some of them
 * to the WebController. A finished page whose URL contains adUnit or index.html sends a
 * pageFinished message. A load error on mobileController.html and a lost render process go to the
 * error listener. Requests for mraid.js are answered from a local file, and URLs that pass the
 * controller's check are kept from loading.
 */
package app.webview;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.utils.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.MalformedURLException;
import java.net.URL;

public final class ControllerWebViewClient extends WebViewClient {
    public final WebController controller;

    public ControllerWebViewClient(WebController controller) {
        this.controller = controller;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        Logger.i("onPageFinished", url);

        if (url.contains("adUnit") || url.contains("index.html")) {
            int pageFlag = WebController.e0;
            String message = new com.ironsource.sdk.controller.ControllerMessages.Builder("pageFinished").a();
            controller.b(message);
        }

        super.onPageFinished(view, url);
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap bitmap) {
        Logger.i("onPageStarted", url);
        super.onPageStarted(view, url, bitmap);
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        Logger.i("onReceivedError", failingUrl + " " + description);
        // Errors on other URLs are only logged; only the controller page's failure reaches
        // onLoadError, with the description and error code in the text.
        if (failingUrl.contains("mobileController.html")) {
            ControllerErrorListener errorListener = controller.U;
            if (errorListener != null) {
                errorListener.onLoadError("controller html - web-view receivedError on loading - " + description + " (errorCode: " + errorCode + ")");
            }
        }
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public final boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        WebController controller = this.controller;
        Log.e(controller.h, "Chromium process crashed - detail.didCrash(): " + detail.didCrash());
        // didCrash() true means the renderer crashed; false means the system killed it, for
        // example to reclaim memory.
        String reason = detail.didCrash() ? "Render process was observed to crash" : "Render process was killed by the system";
        ControllerErrorListener errorListener = controller.U;
        if (errorListener != null) errorListener.onRenderProcessGone(reason);
        // With a ControllerMessage present, the close listener's onCloseRequested runs first. A
        // RenderCrashReport with the message's kind and data is then built only when the
        // controller's check on the kind string returns true.
        if (controller.o != null) {
            com.ironsource.sdk.j.AdCloseListener closeListener = controller.d0;
            if (closeListener != null) {
                closeListener.onCloseRequested();
            }
            ControllerMessage message = controller.o;
            com.ironsource.sdk.g.SdkEnums.ProductType kind = message.kind;
            String data = message.data;
            if (controller.h(kind.toString())) {
                RenderCrashReport report = new RenderCrashReport();
                report.controller = controller;
                report.kind = kind;
                report.data = data;
                controller.l(report);
            }
        }
        // Returning true marks the lost renderer as handled; returning false would end the app
        // process as well.
        return true;
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        Logger.i("shouldInterceptRequest", url);
        try {
            // getFile() returns the path plus any query, so "mraid.js" in either one matches; a
            // malformed URL skips interception.
            if (new URL(url).getFile().contains("mraid.js")) {
                String path = controller.G + File.separator + "mraid.js";
                File file = new File(path);
                try {
                    // The opened file is the response; if it is missing the WebView fetches the
                    // script normally.
                    return new WebResourceResponse("text/javascript", "UTF-8", new FileInputStream(file));
                } catch (FileNotFoundException e) {
                    // fall back to the default handling
                }
            }
        } catch (MalformedURLException e) {
            // fall back to the default handling
        }
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        WebController controller = this.controller;
        Logger.i("shouldOverrideUrlLoading", url);
        try {
            // When the check passes, controller.b() runs and true keeps the WebView from loading
            // the URL; any exception falls through to the default, which lets the WebView load it.
            if (controller.e(url)) {
                controller.b();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.shouldOverrideUrlLoading(view, url);
    }
}
