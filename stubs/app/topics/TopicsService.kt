// Stand-in for androidx privacy-sandbox's TopicsManager contract, over this package's own request
// and response types (the served ads-adservices uses its own types).
package app.topics

abstract class TopicsService {
    abstract suspend fun getTopics(request: TopicsRequest): TopicsResponse
}
