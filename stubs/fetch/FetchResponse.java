// Stand-in for Firebase Remote Config's fetch response: not the real SDK.
package fetch;

import configstore.ConfigContainer;

public class FetchResponse {
    public static final int BACKEND_HAS_NO_UPDATES = 1;

    public final int status;
    public final ConfigContainer fetchedConfigs;

    public FetchResponse(int status, ConfigContainer fetchedConfigs) {
        this.status = status;
        this.fetchedConfigs = fetchedConfigs;
    }
}
