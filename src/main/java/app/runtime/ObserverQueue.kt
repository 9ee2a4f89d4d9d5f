/*
 * Collects callbacks and gives them to drain in one batch, while a packed atomic state counts open
 * handles per generation. acquire adds a callback under the lock, raises the count and runs the
 * queue lambda when the count goes from zero to one. drain and fail store a state built from the
 * next generation number, so later releases of older handles leave the count alone. fail keeps
 * only the first error, fails the pending callbacks, and makes every later acquire fail at once.
 */
package app.runtime

import androidx.collection.MutableObjectList
import java.util.concurrent.atomic.AtomicInteger
import androidx.compose.runtime.CancellationHandle
import androidx.compose.runtime.OneShotCancellationHandle

class ObserverQueue {
    private val lock = Any()
    private var failure: Throwable? = null
    private var pending = MutableObjectList<Callback>()
    private var spare = MutableObjectList<Callback>()
    // Low 27 bits count the open handles, the next 4 bits hold the generation.
    private val state = newState()

    fun acquire(callback: Callback, queue: (() -> Unit)?): CancellationHandle {
        var index = -1
        val updateNeeded: Boolean
        synchronized(lock) {
            val t = failure
            if (t != null) {
                callback.onFailure(t)
                return CancellationHandle.Empty
            }
            var current: Int
            var next: Int
            do {
                current = state.get()
                next = current + 1
            } while (!state.compareAndSet(current, next))
            // For example, a state of 0x08000000 (generation 1, count 0) becomes 0x08000001, so
            // updateNeeded is true and index is 1.
            updateNeeded = (next and 0x7ffffff) == 1
            index = (next ushr 27) and 0xf
            pending.add(callback)
        }
        // The queue lambda runs outside the lock, and anything it throws is passed to fail.
        if (updateNeeded && queue != null) {
            try {
                queue()
            } catch (t: Throwable) {
                fail(t)
            }
        }
        return OneShotCancellationHandle { release(callback, index) }
    }

    private fun release(
        callback: Callback,
        index: Int
    ) {
        callback.onRelease()
        val atomicInt: AtomicInteger = state
        var tailRef: Int
        do {
            tailRef = atomicInt.get()
            // Only handles from the current generation still count
            val n = if (((tailRef ushr 27) and 0xf) == index) tailRef - 1 else tailRef
        } while (!atomicInt.compareAndSet(tailRef, n))
    }

    fun drain(fn: (Callback) -> Unit) {
        synchronized(lock) {
            // fn runs while the lock is held. JVM monitors are reentrant, so an acquire made from
            // inside fn goes into the fresh pending list and not into the batch being walked.
            val tmp = pending
            pending = spare
            spare = tmp
            var current: Int
            do {
                current = state.get()
            } while (!state.compareAndSet(current, packState(state, ((current ushr 27) and 0xf) + 1, 0)))
            val k1 = tmp.size
            for (i in 0 until k1) {
                fn(tmp[i])
            }
            tmp.clear()
        }
    }

    /**
     * True while some handle acquired since the last drain or fail is still unreleased.
     */
    fun hasPending(): Boolean = (state.get() and 0x7ffffff) > 0

    fun fail(t: Throwable) {
        synchronized(lock) {
            // Only the first failure is stored, and later calls do nothing.
            if (failure == null) {
                failure = t
                val content = pending.content
                val size = pending._size
                for (i in 0 until size) {
                    (content[i] as Callback).onFailure(t)
                }
                pending.clear()
                var current: Int
                do {
                    current = state.get()
                } while (!state.compareAndSet(current, packState(state, ((current ushr 27) and 0xf) + 1, 0)))
            }
        }
    }

    abstract class Callback {
        abstract fun onRelease()
        abstract fun onFailure(t: Throwable) }
}
