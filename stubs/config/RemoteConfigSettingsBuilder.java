// Stand-in for Firebase Remote Config's settings builder: not the real SDK.
package config;

public class RemoteConfigSettingsBuilder {
    private final long fetchTimeoutInSeconds = 60;
    private long minimumFetchIntervalInSeconds = 12 * 60 * 60;

    public RemoteConfigSettingsBuilder setMinimumFetchIntervalInSeconds(long seconds) {
        // Negative seconds are kept here; Firebase throws IllegalArgumentException.
        minimumFetchIntervalInSeconds = seconds;
        return this;
    }

    public long getFetchTimeoutInSeconds() {
        return fetchTimeoutInSeconds;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }
}
