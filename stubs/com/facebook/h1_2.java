// Stand-in for the Facebook SDK's request response (GraphResponse): its error and its JSON body.
package com.facebook;

import org.json.JSONObject;

public final class h1_2 {
    public final Object c;
    public final JSONObject d;

    public h1_2(Object error, JSONObject body) {
        this.c = error;
        this.d = body;
    }
}
