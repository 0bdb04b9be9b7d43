package app.tracking;

import android.net.Uri;
import android.util.Log;

import com.ironsource.a.b_2;
import com.ironsource.d.c_2;

import java.util.ArrayList;

/**
 * Sends body once using the method in the request config. Only "POST" and "GET" send anything.
 */
public final class EventSender implements Runnable {
    public String body;
    public b_2 request;

    @Override
    public final void run() {
        b_2 eventsTracker = this.request;

        try {
            c_2 response = new c_2();
            com.ironsource.a.a_2 requestConfig = eventsTracker.b;
            ArrayList headers = new ArrayList<>(requestConfig.f);
            String requestBody = this.body;
            boolean isPostRequest = "POST".equals(eventsTracker.b.c);

            // Any other method sends nothing, and the status logged below comes from a fresh,
            // unsent response object.
            if (isPostRequest) {
                response = com.ironsource.d.b_2.a(eventsTracker.b.a, requestBody, headers);
            } else if ("GET".equals(eventsTracker.b.c)) {
                // For GET the body becomes the query string. It is set as already encoded, so it
                // is not escaped a second time.
                Uri uri = Uri.parse(eventsTracker.b.a).buildUpon()
                        .encodedQuery(requestBody)
                        .build();
                com.ironsource.d.b_2.a_2.a_3 requestBuilder = new com.ironsource.d.b_2.a_2.a_3();
                requestBuilder.b = uri.toString();
                requestBuilder.d = requestBody;
                requestBuilder.c = "GET";
                requestBuilder.a(headers);
                response = com.ironsource.d.b_2.a(requestBuilder.a());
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
