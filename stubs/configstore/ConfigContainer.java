// Stand-in for Firebase Remote Config's set of config values: not the real SDK.
package configstore;

import org.json.JSONObject;

public class ConfigContainer {
    public final JSONObject content = new JSONObject();
}
