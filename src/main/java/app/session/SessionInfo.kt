/*
 * Immutable record of one session: its IDs, index, event time in microseconds, data collection
 * status and installation credentials.
 */
package app.session

data class SessionInfo(
  val sessionId: String,
  val firstSessionId: String,
  val sessionIndex: Int,
  val eventTimestampUs: Long,
  val dataCollectionStatus: DataCollectionStatus,
  val firebaseInstallationId: String,
  val firebaseAuthenticationToken: String,
)
