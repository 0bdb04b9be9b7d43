package events;

import androidx.lifecycle.MutableLiveData;

/** A view model's stream of events to its screen: messages (string ids) or a saved recording. */
public class EventChannel extends MutableLiveData<Object> {
}
