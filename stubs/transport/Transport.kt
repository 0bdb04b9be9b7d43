// Stand-ins for Google's data-transport runtime (transport-runtime is not served): a context with a
// priority, and an uploader that uploads nothing.
package transport

import delivery.Priority

class TransportContext(val backendName: String, val priority: Priority) {
    fun withPriority(priority: Priority) = TransportContext(backendName, priority)
}

class TransportImpl(val transportContext: TransportContext)

class TransportRuntime private constructor() {
    val uploader = Uploader()

    class Uploader {
        fun upload(context: TransportContext, attempt: Int) {}
    }

    companion object {
        private val instance = TransportRuntime()
        /**
         * Always returns the instance here, whereas the real runtime throws until initialize is
         * called.
         */
        @JvmStatic fun getInstance() = instance
    }
}
