/*
 * Runs release and acquire under one private lock, so threads sharing the pool take turns.
 */
package pool

class SynchronizedObjectPool(maxSize: Int) : ObjectPool(maxSize) {
    private val lock = Any()

    override fun release(instance: Any): Boolean = synchronized(lock) {
        super.release(instance)
    }

    override fun acquire(): Any? = synchronized(lock) {
        super.acquire()
    }
}
