/*
 * Pairs a transform function with a snapshot state created for the id under the default policy.
 */
package app.state

import fa.AppRater
import runtime.DefaultStatePolicy
import runtime.SnapshotState

class StateHolder<T>(
    id: StateId,
    val transform: (T) -> Unit,
) : Lazyable {
    val state: SnapshotState = AppRater.createState(id, DefaultStatePolicy)
}
