// Stand-in for the Facebook SDK's request response (GraphResponse): its error and its JSON body.
package com.facebook;

import org.json.JSONObject;

public final class GraphApiResponse {
    public final Object error;
    public final JSONObject jsonObject;

    public GraphApiResponse(Object error, JSONObject body) {
        this.error = error;
        this.jsonObject = body;
    }
}
