// Stand-in for the Facebook SDK's access token (AccessToken): no one is logged in here.
package com.facebook;

public final class a_2 {
    public static a_2 b() {
        return null;
    }
}
