// Stand-ins for Jetpack Compose runtime's state holder and its default (structural-equality)
// policy (compose runtime is not served): a value and the policy it was made with.
package runtime

/**
 * Setting value here notifies no one; Compose's state records the write so its readers recompose.
 */
class SnapshotState(var value: Any?, val policy: DefaultStatePolicy)

object DefaultStatePolicy
