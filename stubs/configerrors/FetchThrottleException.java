// Stand-in for Firebase Remote Config's "fetch throttled" error: not the real SDK.
package configerrors;

public class FetchThrottleException extends Exception {}
