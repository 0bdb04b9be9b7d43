// Stand-in for the Unity Ads SCAR adapter's signals result: the generated queries by key, or an error message.
package com.unity3d.scar.adapter.common;

import java.util.HashMap;
import java.util.Map;

public class SignalsResult {
    public final Map<String, String> queries = new HashMap<>();
    public String errorMessage;
}
