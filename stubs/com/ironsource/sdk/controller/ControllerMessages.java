// Stand-in for the ironSource SDK's controller message builder: a named message as JSON.
package com.ironsource.sdk.controller;

import org.json.JSONException;
import org.json.JSONObject;

public final class ControllerMessages {
    public static final class Builder {
        private final String name;

        public Builder(String name) {
            this.name = name;
        }

        public String a() {
            try {
                return new JSONObject().put("message", name).toString();
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
