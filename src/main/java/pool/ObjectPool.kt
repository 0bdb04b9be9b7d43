/*
 * A fixed-capacity last-in-first-out pool. Release pushes an instance into the array when there is
 * room and returns false when it is full. Acquire pops the most recently released instance, or
 * returns null when the pool is empty.
 */
package pool

open class ObjectPool(maxSize: Int) : Pool {
    protected val pool: Array<Any?>
    protected var size = 0

    init {
        require(maxSize > 0) { "The max pool size must be > 0" }
        pool = arrayOfNulls(maxSize)
    }

    override fun release(instance: Any): Boolean {
        // The identity scan covers the whole array, so releasing the same object twice throws
        // IllegalStateException.
        check(!isInPool(instance)) { "Already in the pool!" }
        if (size < pool.size) {
            pool[size] = instance
            size++
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = pool[lastPooledIndex]
            pool[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    private fun isInPool(instance: Any): Boolean {
        return pool.any { it === instance }
    }
}
