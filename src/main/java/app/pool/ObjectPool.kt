/*
 * A fixed-capacity last-in, first-out pool: release pushes onto an array, and acquire pops the
 * newest item and clears its slot so the pool drops its reference.
 */
package app.pool

open class ObjectPool<T : Any>(maxSize: Int) : Pool<T> {
    private val items: Array<Any?>
    private var count: Int = 0

    init {
        if (maxSize <= 0) {
            throw IllegalArgumentException("The max pool size must be > 0")
        }
        items = arrayOfNulls(maxSize)
    }

    private operator fun contains(instance: Any?): Boolean =
        (0 until count).any { items[it] === instance }

    /**
     * Throws if the same instance (by identity) is already pooled. When all maxSize slots are
     * full, returns false and the caller keeps the object.
     */
    override fun release(instance: T): Boolean {
        if (instance in this) {
            throw IllegalStateException("Already in the pool!")
        }
        return if (count < items.size) {
            items[count++] = instance
            true
        } else {
            false
        }
    }

    override fun acquire(): T? {
        return if (count > 0) {
            count--
            val result = items[count] as T
            items[count] = null
            result
        } else {
            null
        }
    }
}
