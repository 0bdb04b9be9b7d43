// Stand-in for the Facebook SDK's conversions-API event queue (not rebuilt): the pending events and
// which response codes retry them.
package events

object EventBatch {
    val retryCodes = setOf(503, 504, 429)
    val nonRetryCodes = setOf(200, 201, 202)
    var retryCount = 0
    private val pending = mutableListOf<Any?>()

    fun pendingEvents() = pending
}
