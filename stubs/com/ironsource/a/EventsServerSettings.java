// Stand-in for the ironSource SDK's events-server settings: URL, method, debug logging, headers.
package com.ironsource.a;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class EventsServerSettings {
    public String url;
    public String method = "POST";
    public boolean debugLogging;
    public List<Pair<String, String>> headers = new ArrayList<>();
}
