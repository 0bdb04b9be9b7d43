/*
 * Sends the stored body over HTTP with the held tracker's settings. The string in
 * eventsTracker.b.c chooses between POST and GET. The status code is logged only when that
 * settings object's flag e is set.
 */
package app.tracking;

import android.net.Uri;
import android.util.Log;

import com.ironsource.a.EventsTracker;
import com.ironsource.d.HttpResponse;

import java.util.ArrayList;

public final class EventSender implements Runnable {
    public String body;
    public EventsTracker request;

    @Override
    public final void run() {
        EventsTracker eventsTracker = this.request;

        try {
            HttpResponse response = new HttpResponse();
            com.ironsource.a.EventsServerSettings requestConfig = eventsTracker.b;
            // The ArrayList constructor gives this request its own copy of the header list.
            ArrayList headers = new ArrayList<>(requestConfig.f);
            String requestBody = this.body;
            boolean isPostRequest = "POST".equals(eventsTracker.b.c);

            // If the method string is neither POST nor GET, no request is sent, and the status is
            // read from the freshly built, empty HttpResponse.
            if (isPostRequest) {
                response = com.ironsource.d.HttpClient.a(eventsTracker.b.a, requestBody, headers);
            } else if ("GET".equals(eventsTracker.b.c)) {
                // For GET, the body becomes the already-encoded query string of the URL, replacing
                // any query the URL had.
                Uri uri = Uri.parse(eventsTracker.b.a).buildUpon()
                        .encodedQuery(requestBody)
                        .build();
                com.ironsource.d.HttpClient.HttpRequest.Builder requestBuilder = new com.ironsource.d.HttpClient.HttpRequest.Builder();
                requestBuilder.b = uri.toString();
                requestBuilder.d = requestBody;
                requestBuilder.c = "GET";
                requestBuilder.a(headers);
                response = com.ironsource.d.HttpClient.a(requestBuilder.a());
            }

            String status = "response status code: " + response.a;
            if (eventsTracker.b.e) {
                Log.d("EventsTracker", status);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
