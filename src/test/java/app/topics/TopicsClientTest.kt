/*
 * Runs both topics clients with Robolectric's application context. createRequest must copy the SDK
 * name, and only TopicsClient passes the observation flag through. getTopics must surface the
 * platform's failure as an exception.
 */
package app.topics

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TopicsClientTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun onlyTheCurrentClientSendsTheObservationFlag() {
        val request = TopicsRequest("sdk", shouldRecordObservation = false)
        val sent = TopicsClient(context).createRequest(request)
        assertEquals("sdk", sent.adsSdkName)
        assertFalse(sent.shouldRecordObservation())
        // The same request asked for no observation, yet the legacy client's request reports true.
        assertTrue(LegacyTopicsClient(context).createRequest(request).shouldRecordObservation())
    }

    @Test
    fun thePlatformsErrorReachesTheCaller() {
        // This host has no AdServices: the platform answers through the callback with its error.
        val error = runCatching { runBlocking { TopicsClient(context).getTopics(TopicsRequest("sdk")) } }.exceptionOrNull()
        assertEquals("Service is not available.", error?.message)
    }
}
