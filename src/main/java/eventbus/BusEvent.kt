package eventbus

/** What the app posts on the event bus (RecordingEvent, RecordingStateEvent). */
interface BusEvent
