/*
 * Drives EventSender against a local MockWebServer twice with the same body. The POST run sends
 * the body as request content; the GET run puts it after a question mark in the path. Both
 * requests must carry the added header, and the first response's status must be logged under the
 * EventsTracker tag.
 */
package app.tracking;

import static org.junit.Assert.assertEquals;

import android.util.Pair;

import com.ironsource.a.EventsTracker;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class EventSenderTest {
    @Test
    public void sendsTheBodyByPostOrAsTheQueryOfAGetAndLogsTheStatus() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // One queued response for each run; the first uses 202 so the logged status can't be
            // mistaken for MockResponse's default 200.
            server.enqueue(new MockResponse().setResponseCode(202));
            server.enqueue(new MockResponse());
            EventSender sender = new EventSender();
            sender.request = new EventsTracker();
            sender.request.b.a = server.url("/events").toString();
            sender.request.b.f.add(new Pair<>("X-Key", "key"));
            sender.request.b.e = true;
            // The body is already percent-encoded, so the GET path is expected to hold it
            // unchanged.
            sender.body = "a=1&b=x%20y";

            sender.request.b.c = "POST";
            sender.run();
            RecordedRequest post = server.takeRequest();
            assertEquals("POST", post.getMethod());
            assertEquals("a=1&b=x%20y", post.getBody().readUtf8());
            assertEquals("key", post.getHeader("X-Key"));

            sender.request.b.c = "GET";
            sender.run();
            RecordedRequest get = server.takeRequest();
            assertEquals("GET", get.getMethod());
            assertEquals("/events?a=1&b=x%20y", get.getPath());
            assertEquals("key", get.getHeader("X-Key"));

            // Only the first log entry is checked, the one written during the POST run.
            assertEquals("response status code: 202", ShadowLog.getLogsForTag("EventsTracker").get(0).msg);
        }
    }
}
