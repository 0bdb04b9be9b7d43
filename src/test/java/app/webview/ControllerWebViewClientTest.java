/*
 * Tests ControllerWebViewClient against an anonymous WebController whose overridden hooks append
 * to one list, so each test can assert exactly which calls the client makes and in what order. The
 * instance initializer installs the error listener before any test body runs. The tests cover page
 * and load events, a crashed renderer, a script served from the controller's folder, and a queued
 * message delivered once a listener exists.
 */
package app.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.ironsource.sdk.controller.WebController;
import com.ironsource.sdk.controller.ControllerHolder;
import com.ironsource.sdk.g.SdkEnums;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ControllerWebViewClientTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * JUnit creates a fresh instance for every test, so this log starts empty each time.
     */
    private final List<String> seen = new ArrayList<>();
    private final WebController controller = new WebController() {
        @Override public void b(String message) { seen.add("message " + message); }
        @Override public void b() { seen.add("claimed"); }
        // Only URLs with the market: scheme are claimed, which decides both
        // shouldOverrideUrlLoading results below.
        @Override public boolean e(String url) { return url.startsWith("market:"); }
        @Override public boolean h(String productType) { return true; }
        @Override public void l(RenderCrashReport report) { seen.add("report " + report.kind + " " + report.data); }
    };
    private final ControllerWebViewClient client = new ControllerWebViewClient(controller);
    private final WebView view = new WebView(RuntimeEnvironment.getApplication());

    {
        controller.U = new ControllerErrorListener() {
            @Override public void onLoadError(String message) { seen.add("load error: " + message); }
            @Override public void onRenderProcessGone(String reason) { seen.add("gone: " + reason); }
        };
    }

    @Test
    public void pagesErrorsAndClaimedUrlsGoToTheController() {
        // Only index.html is expected to send the pageFinished message; other.html adds nothing.
        client.onPageFinished(view, "https://host/index.html");
        client.onPageFinished(view, "https://host/other.html");
        // The load error counts only for mobileController.html, which reaches onLoadError with its
        // description and code; the same error on an image is ignored.
        client.onReceivedError(view, -2, "offline", "https://host/mobileController.html");
        client.onReceivedError(view, -2, "offline", "https://host/image.png");
        assertTrue(client.shouldOverrideUrlLoading(view, "market://details"));
        assertFalse(client.shouldOverrideUrlLoading(view, "https://host/page"));
        assertEquals(List.of("message {\"message\":\"pageFinished\"}",
                "load error: controller html - web-view receivedError on loading - offline (errorCode: -2)", "claimed"), seen);
    }

    @Test
    public void aCrashedRendererClosesTheAdAndReportsItsMessage() {
        // The kind and data set here are expected to reappear in the report entry after the crash.
        controller.o = new ControllerMessage();
        controller.o.kind = SdkEnums.ProductType.Interstitial;
        controller.o.data = "ad data";
        controller.d0 = () -> seen.add("close");
        RenderProcessGoneDetail crashed = new RenderProcessGoneDetail() {
            @Override public boolean didCrash() { return true; }
            @Override public int rendererPriorityAtExit() { return 0; }
        };
        // Returning true tells the WebView that the app handled the lost renderer, so the app
        // process is not killed.
        assertTrue(client.onRenderProcessGone(view, crashed));
        // The order matters: the listener hears of the crash first, then the ad closes, then the
        // report is sent.
        assertEquals(List.of("gone: Render process was observed to crash", "close", "report Interstitial ad data"), seen);
    }

    @Test
    public void mraidIsServedFromTheControllerFolder() throws Exception {
        // Points the controller's folder at the rule's temporary directory, which JUnit deletes
        // after the test.
        controller.G = dir.getRoot().getPath();
        Files.writeString(new File(dir.getRoot(), "mraid.js").toPath(), "var mraid = {};");
        // The request names a remote host, yet the response is expected to carry the file written
        // into the folder.
        WebResourceResponse response = client.shouldInterceptRequest(view, "https://host/js/mraid.js");
        assertEquals("text/javascript", response.getMimeType());
        assertEquals("var mraid = {};", new String(response.getData().readAllBytes()));
    }

    @Test
    public void aPendingMessageReachesTheControllerListenerOnlyOnceOneIsSet() {
        ControllerCallbackRunnable task = new ControllerCallbackRunnable();
        task.controller = new ControllerHolder();
        task.pendingMessage = new com.ironsource.sdk.g.AdUnit(SdkEnums.ProductType.Banner, null);
        // This first run comes before any listener is set, so it must deliver nothing and must not
        // throw.
        task.run();
        task.controller.a = message -> seen.add("delivered " + message.type);
        task.run();
        assertEquals(List.of("delivered Banner"), seen);
    }
}
