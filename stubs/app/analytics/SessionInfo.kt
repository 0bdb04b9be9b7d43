// Stand-in for the Facebook SDK's app-events session (SessionInfo): its id.
package app.analytics

import java.util.UUID

class SessionInfo(val sessionId: UUID = UUID.randomUUID())
