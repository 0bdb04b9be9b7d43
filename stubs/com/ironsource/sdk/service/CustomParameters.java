// Stand-in for the ironSource SDK's custom-parameter store: values set by the publisher, read by instance id.
package com.ironsource.sdk.service;

import java.util.HashMap;
import java.util.Map;

public final class CustomParameters {
    public static final Map<String, Object> params = new HashMap<>();

    public static Object c(String instanceId) {
        return params.get(instanceId);
    }
}
