/*
 * Aliases Firebase's generic event and handler types, fixed to nullable Any payloads.
 */
package eventbus

/** Firebase's component events, as the merged dispatcher names them. */
typealias Event = com.google.firebase.events.Event<Any?>

typealias EventHandler = com.google.firebase.events.EventHandler<Any?>
