// Stand-in for the Facebook SDK's access token (AccessToken): no one is logged in here.
package com.facebook;

public final class SdkAccessToken {
    public static SdkAccessToken getCurrentAccessToken() {
        return null;
    }
}
