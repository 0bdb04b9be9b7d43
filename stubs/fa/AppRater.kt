// Stand-in for Jetpack Compose runtime's state factory (compose runtime is not served).
package fa

import runtime.DefaultStatePolicy
import runtime.SnapshotState

object AppRater {
    @JvmStatic
    fun createState(value: Any?, policy: DefaultStatePolicy) = SnapshotState(value, policy)
}
