// Stand-in for the ironSource SDK's events tracker: holds the events-server settings.
package com.ironsource.a;

public class EventsTracker {
    public EventsServerSettings settings = new EventsServerSettings();
}
