// Stand-in for the Facebook SDK's Graph API request (GraphRequest): there is no Facebook server here, so
// executing it (d) answers its callback at once with an error response.
package com.facebook;

import android.os.Bundle;

public class a1_2 {
    public final String graphPath;
    private final s0_2 callback;

    public a1_2(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod method, s0_2 callback) {
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public void d() {
        if (callback != null) callback.a(new h1_2("no Facebook server for " + graphPath, null));
    }

    @Override
    public String toString() {
        return "GraphRequest " + graphPath;
    }
}
