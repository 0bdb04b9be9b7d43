// Stand-in for the Facebook SDK's request response (GraphResponse): its error and its JSON body.
package com.facebook;

import org.json.JSONObject;

public final class GraphApiResponse {
    public final Object c;
    public final JSONObject d;

    public GraphApiResponse(Object error, JSONObject body) {
        this.c = error;
        this.d = body;
    }
}
