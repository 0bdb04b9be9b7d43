package com.mbridge.msdk.c;

/** The app's string-joining helpers (merged into one class by the build). */
public final class g_2 {
    private g_2() {}

    public static String j(String a, String b) {
        return a + b;
    }

    /** The App Check token type of its stored name; an unknown name throws IllegalArgumentException. */
    public static appcheck.TokenType C(String name) {
        return appcheck.TokenType.valueOf(name);
    }

    public static String k(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
