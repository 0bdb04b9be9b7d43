// Stand-in for an ad SDK's result dispatcher that TrimDispatchRunnable calls (not the SDK): no SDK
// result ever arrives.
package results

import java.io.Serializable

class ResultDispatcher {
    companion object {
        fun dispatch(dispatcher: ResultDispatcher, result: Serializable) {}
    }
}
