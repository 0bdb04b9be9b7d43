/*
 * Adapts the platform TopicsManager to a suspend call. getTopics suspends until TopicsCallback
 * resumes the continuation, with the callback run directly on whatever thread the manager uses.
 * Each returned topic is then copied into a TopicData, keeping the list order.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.TopicsManager
import app.os.TopicsCallback
import java.util.concurrent.Executor
import kotlinx.coroutines.suspendCancellableCoroutine

open class BaseTopicsClient(private val mTopicsManager: TopicsManager) : TopicsService() {

  override suspend fun getTopics(request: TopicsRequest): TopicsResponse {
    return suspendCancellableCoroutine<GetTopicsResponse> { continuation ->
      mTopicsManager.getTopics(
          createRequest(request),
          Executor { it.run() },
          TopicsCallback(continuation)
      )
    }.run {
      val topicList: MutableList<TopicData> = ArrayList()

      topics.forEach {
        topicList += TopicData(
            taxonomyVersion = it.taxonomyVersion,
            modelVersion = it.modelVersion,
            topicId = it.topicId
        )
      }

      TopicsResponse(topicList)
    }
  }

  /**
   * Sets only the ads SDK name; subclasses override this to add request fields.
   */
  open fun createRequest(request: TopicsRequest): GetTopicsRequest {
    return GetTopicsRequest.Builder()
        .setAdsSdkName(request.adsSdkName)
        .build()
  }
}
