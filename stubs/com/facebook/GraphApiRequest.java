// Stand-in for the Facebook SDK's Graph API request (GraphRequest): there is no Facebook server here, so
// executing it (execute) answers its callback at once with an error response.
package com.facebook;

import android.os.Bundle;

public class GraphApiRequest {
    public final String graphPath;
    private final GraphApiCallback callback;

    public GraphApiRequest(AccessToken accessToken, String graphPath, Bundle parameters, HttpMethod method, GraphApiCallback callback) {
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public void d() {
        if (callback != null) callback.onCompleted(new GraphApiResponse("no Facebook server for " + graphPath, null));
    }

    @Override
    public String toString() {
        return "GraphRequest " + graphPath;
    }
}
