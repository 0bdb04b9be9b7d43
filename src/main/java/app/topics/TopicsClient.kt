/*
 * Looks up TopicsManager from the context, like LegacyTopicsClient. Its request also carries the
 * shouldRecordObservation flag, which the base request leaves out.
 */
package app.topics

import android.adservices.topics.GetTopicsRequest
import android.adservices.topics.TopicsManager
import android.content.Context

class TopicsClient(context: Context) : BaseTopicsClient(
    mTopicsManager = context.getSystemService(TopicsManager::class.java)
) {

  override fun createRequest(request: TopicsRequest): GetTopicsRequest {
    return GetTopicsRequest.Builder()
        .setAdsSdkName(request.adsSdkName)
        .setShouldRecordObservation(request.shouldRecordObservation)
        .build()
  }
}
