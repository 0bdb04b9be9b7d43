// Stand-in for the Facebook SDK's request callback (GraphRequest.Callback; the obfuscated names do
// not exist in the served facebook-core).
package com.facebook;

public interface GraphApiCallback {
    void onCompleted(GraphApiResponse response);
}
