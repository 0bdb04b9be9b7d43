// Stand-in for the ironSource SDK's events-server settings: URL (a), method (c), debug logging (e), headers (f).
package com.ironsource.a;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class EventsServerSettings {
    public String a;
    public String c = "POST";
    public boolean e;
    public List<Pair<String, String>> f = new ArrayList<>();
}
