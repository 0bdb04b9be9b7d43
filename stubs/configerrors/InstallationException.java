// Stand-in for Firebase Remote Config's client error: not the real SDK.
package configerrors;

public class InstallationException extends Exception {
    public InstallationException(String message, Exception cause) {
        super(message, cause);
    }
}
