/*
 * These are plain joins with +, so a null argument becomes the text "null".
 */
package app.utils;

/** The app's string-joining helpers. */
public final class StringHelper {
    private StringHelper() {}

    public static String concat(String a, String b) {
        return a + b;
    }

    /** The App Check token type of its stored name; an unknown name throws IllegalArgumentException. */
    public static appcheck.TokenType tokenTypeOf(String name) {
        // The name must match an enum constant exactly, case included. A null name throws
        // NullPointerException.
        return appcheck.TokenType.valueOf(name);
    }

    public static String concat(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
