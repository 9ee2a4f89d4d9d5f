/*
 * Hands out subscriber slots from a growable array that subclasses share, reusing freed slots and
 * counting active subscribers under the object's own lock. allocateSlot finds a slot whose
 * allocateLocked accepts this owner, starting from a rotating cursor. freeSlot releases a slot
 * through freeLocked and then resumes the continuations that call returned, outside the lock. Once
 * getSubscriptionCount has been called, its KeyExtractor is moved by +1 or -1 after the lock is
 * left.
 */
package app.flow.internal

import app.flow.StateFlow
import kotlin.coroutines.resume

internal abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {

    protected var slots: Array<S?>? = null
        private set

    private var subscriberCount = 0

    private var index = 0

    private var subscriptionCount: KeyExtractor? = null

    protected abstract fun createSlot(): S
    protected abstract fun createSlotArray(size: Int): Array<S?>

    protected val nCollectors: Int get() = subscriberCount

    @Suppress("UNCHECKED_CAST")
    protected fun allocateSlot(): S {
        // Actually create slot under lock
        val subscriptions: KeyExtractor?
        return synchronized(this) {
            var curSlots = slots
            if (curSlots == null) {
                curSlots = createSlotArray(2)
                slots = curSlots
            } else if (subscriberCount >= curSlots.size) {
                // The array doubles once the count reaches its size: for example, size 2 with two
                // subscribers becomes size 4, and copyOf pads it with nulls that the loop below
                // fills lazily.
                curSlots = curSlots.copyOf(2 * curSlots.size)
                slots = curSlots
            }
            var index = this.index
            var curSlot: S
            do {
                curSlot = curSlots[index] ?: createSlot().also { curSlots[index] = it }
                // The cursor wraps to 0 so the scan is circular, and the next allocation resumes
                // just after the slot taken.
                if (++index >= curSlots.size) index = 0
            } while (!(curSlot as AbstractSharedFlowSlot<Any>).allocateLocked(this))
            this.index = index
            subscriberCount++
            subscriptions = subscriptionCount
            curSlot
        }.also {
            subscriptions?.increment(1)
        }
    }

    internal fun getSubscriptionCount(): StateFlow<Int> = synchronized(this) {
        subscriptionCount
            ?: KeyExtractor(subscriberCount).also {
                subscriptionCount = it
            }
    }

    @Suppress("UNCHECKED_CAST")
    protected fun freeSlot(slot: S) {
        val subscriptions: KeyExtractor?
        val toResume = synchronized(this) {
            subscriberCount-- // we don't do anything with slots array here
            subscriptions = subscriptionCount
            if (subscriberCount == 0) index = 0
            (slot as AbstractSharedFlowSlot<Any>).freeLocked(this)
        }
        // Resume suspended coroutines OUTSIDE of the lock
        for (cont in toResume) {
            cont?.resume(Unit)
        }
        subscriptions?.increment(-1)
    }
}
