// Stand-in for the ironSource SDK's event-data builder; the SDK is not rebuilt.
package com.ironsource.sdk.a;

import java.util.HashMap;
import java.util.Map;

public class EventDataBuilder {
    public final Map<String, Object> a = new HashMap<>();

    public EventDataBuilder a(String key, Object value) {
        a.put(key, value);
        return this;
    }
}
