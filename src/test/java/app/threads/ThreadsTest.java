/*
 * Calls the two Kotlin singletons through INSTANCE.invoke. The provider must return a distinct,
 * working ExecutorService on every call, and the callback must return Unit whatever its argument.
 */
package app.threads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import org.junit.Test;

public class ThreadsTest {
    @Test
    public void providerGivesANewPoolOnEachCallAndTheNoOpCallbackReturnsUnit() throws Exception {
        ExecutorService pool = (ExecutorService) ThreadPoolProvider.INSTANCE.invoke();
        assertNotSame(pool, ThreadPoolProvider.INSTANCE.invoke());
        // The five-second bound makes the test fail if the pool never runs the task, so it can't
        // hang.
        assertEquals("ran", pool.submit(() -> "ran").get(5, TimeUnit.SECONDS));
        pool.shutdown();
        assertSame(Unit.INSTANCE, NoOpCallback.INSTANCE.invoke("anything"));
    }
}
