/*
 * Checks a SynchronizedObjectPool of capacity 2. Releases fill it, a third release is refused with
 * false, and releasing an instance it already holds throws. acquire hands instances back last in,
 * first out, then gives null once the pool is empty.
 */
package pool

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ObjectPoolTest {
    @Test
    fun givesBackReleasedInstancesLastFirstAndRefusesDoubleRelease() {
        val pool = SynchronizedObjectPool(2)
        val a = Any()
        val b = Any()
        pool.release(a)
        pool.release(b)
        assertFalse(pool.release(Any()))
        val error = runCatching { pool.release(a) }.exceptionOrNull()
        assertEquals("Already in the pool!", error?.message)
        assertSame(b, pool.acquire())
        assertSame(a, pool.acquire())
        assertNull(pool.acquire())
    }
}
