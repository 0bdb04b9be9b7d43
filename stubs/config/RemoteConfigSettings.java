// Stand-in for Firebase Remote Config's settings (FirebaseRemoteConfigSettings; firebase-config is not served): not
// the real SDK.
package config;

public class RemoteConfigSettings {
    /** Fetch timeout, seconds. */
    public long a;

    /** Minimum interval between fetches, seconds. */
    public long b;
}
