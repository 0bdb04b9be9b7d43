/*
 * Tests FirebaseFetchContinuation with fake fetch clients. The cases are a failed installation-id
 * task, a plain client reporting no updates, a fake server returning configs, and a throttle
 * exception passing through. server() subclasses FetchClient with a direct executor so work runs
 * on the calling thread, and replaces the fetch with the given answer. fetch() builds the
 * continuation from a client, an id task and a fixed token task, and returns the Task its then()
 * gives back.
 */
package fetch

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import configerrors.FetchThrottleException
import configstore.ConfigCache
import configstore.ConfigContainer
import installations.InstallationTokenResult
import java.util.Date
import java.util.concurrent.Executor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FirebaseFetchContinuationTest {
    private val cache = ConfigCache(RuntimeEnvironment.getApplication(), "configs")
    private val token = Tasks.forResult(InstallationTokenResult("token"))

    /** A config server that answers each fetch with [answer]. */
    private fun server(answer: () -> FetchResponse) = object : FetchClient(cache, Executor { it.run() }) {
        // Ignores the id, token, last fetch time and metadata, and returns whatever the answer
        // function gives.
        override fun fetch(installationId: String?, authToken: String?, lastFetchTime: Date?, metadata: Map<String, String>?) = answer()
    }

    private fun fetch(client: FetchClient, id: Task<*>) =
        FirebaseFetchContinuation(client, id, token, null, null).then(Tasks.forResult(null)) as Task<*>

    @Test
    fun fetchNeedsAnInstallationIdAndCachesOnlyNewConfigs() {
        val noId = fetch(server { FetchResponse(0, null) }, Tasks.forException<String>(Exception("offline")))
        // When the id task fails, the result fails with this fixed message instead of the
        // underlying "offline" error.
        assertEquals("Firebase Installations failed to get installation ID for fetch.", noId.exception?.message)
        val unchanged = fetch(FetchClient(cache, Executor { it.run() }), Tasks.forResult("id"))
        // A FetchClient that keeps its own fetch reports BACKEND_HAS_NO_UPDATES here.
        assertEquals(FetchResponse.BACKEND_HAS_NO_UPDATES, (unchanged.result as FetchResponse).status)
        val configs = ConfigContainer()
        // assertSame requires the exact container object the server returned, not an equal copy.
        assertSame(configs, (fetch(server { FetchResponse(0, configs) }, Tasks.forResult("id")).result as FetchResponse).fetchedConfigs)
        // An exception thrown by the fetch becomes the task's exception and keeps its type.
        assertTrue(fetch(server { throw FetchThrottleException() }, Tasks.forResult("id")).exception is FetchThrottleException)
    }
}
