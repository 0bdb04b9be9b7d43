/*
 * Looks up TopicsManager from the context and uses the base request unchanged.
 */
package app.topics

import android.adservices.topics.TopicsManager
import android.content.Context

class LegacyTopicsClient(context: Context) : BaseTopicsClient(
    mTopicsManager = context.getSystemService(TopicsManager::class.java)
)
