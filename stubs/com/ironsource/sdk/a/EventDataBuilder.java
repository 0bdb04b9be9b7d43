// Stand-in for the ironSource SDK's event-data builder; the SDK is not rebuilt.
package com.ironsource.sdk.a;

import java.util.HashMap;
import java.util.Map;

public class EventDataBuilder {
    public final Map<String, Object> data = new HashMap<>();

    public EventDataBuilder put(String key, Object value) {
        data.put(key, value);
        return this;
    }
}
