// Stand-ins for the Facebook SDK's codeless view indexer and app-events logger (not rebuilt): only
// the merged DispatchRunnable's dead cases name them.
package analytics

class ContentIndexer {
    @JvmField var timer: java.util.Timer? = null
    @JvmField var lastHash: String? = null

    fun sendToServer(request: Any?, treeHash: String?) {}

    companion object {
        const val TAG = "ViewIndexer"
    }
}

object EventLogger

object IndexerUtils {
    /**
     * Always null here, where the SDK builds a Graph request.
     */
    fun buildRequest(tree: String, accessToken: Any?, applicationId: String?): Any? = null
}
