// Stand-in for an AppLovin SDK ad: its values by name, as its accessors read them.
package com.applovin.impl;

import java.util.HashMap;
import java.util.Map;

public class ql {
    public final Map<String, Object> values = new HashMap<>();
}
