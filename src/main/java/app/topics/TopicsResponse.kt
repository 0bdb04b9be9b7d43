/*
 * Treats its topics as a set when comparing. Two responses are equal when their lists have the
 * same length and hold the same distinct topics, in any order.
 */
package app.topics

class TopicsResponse(val topics: List<TopicData>) {

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is TopicsResponse) {
      return false
    }

    if (topics.size != other.topics.size) {
      return false
    }

    val first = HashSet(topics)
    val second = HashSet(other.topics)

    return first == second
  }

  // Hashes the topics as a set, like equals compares them.
  override fun hashCode(): Int = HashSet(topics).hashCode()

  override fun toString() = "Topics=$topics"
}
