// Stand-in for Firebase Installations' auth token result: not the real SDK.
package installations;

public class InstallationTokenResult {
    private final String token;

    public InstallationTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
