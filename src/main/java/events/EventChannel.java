package events;

import androidx.lifecycle.g0_2;

/** A view model's stream of events to its screen: messages (string ids) or a saved recording. */
public class EventChannel extends g0_2 {
}
