// Stand-in for Firebase Remote Config's settings (short name c0_2; firebase-config is not served): not
// the real SDK.
package androidx.emoji2.text;

public class c0_2 {
    /** Fetch timeout, seconds. */
    public long a;

    /** Minimum interval between fetches, seconds. */
    public long b;
}
