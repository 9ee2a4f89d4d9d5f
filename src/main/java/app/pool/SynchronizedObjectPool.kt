/*
 * Runs release and acquire under one private lock, so the duplicate scan and the push or pop
 * happen as a single step.
 */
package app.pool

open class SynchronizedObjectPool<T : Any>(maxSize: Int) : ObjectPool<T>(maxSize) {
    private val lock = Any()

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
