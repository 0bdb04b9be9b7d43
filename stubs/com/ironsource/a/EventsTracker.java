// Stand-in for the ironSource SDK's events tracker: holds the events-server settings (b).
package com.ironsource.a;

public class EventsTracker {
    public EventsServerSettings b = new EventsServerSettings();
}
