// Stand-in for Firebase Remote Config's fetch client: not the real SDK. There is no server: each fetch
// answers that the backend has no updates.
package fetch;

import configerrors.FetchThrottleException;
import configstore.ConfigCache;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executor;

public class FetchClient {
    public final ConfigCache cacheClient;
    public final Executor executor;

    public FetchClient(ConfigCache cacheClient, Executor executor) {
        this.cacheClient = cacheClient;
        this.executor = executor;
    }

    public FetchResponse fetch(String installationId, String authToken, Date lastFetchTime,
            Map<String, String> metadata) throws FetchThrottleException {
        return new FetchResponse(FetchResponse.BACKEND_HAS_NO_UPDATES, null);
    }
}
