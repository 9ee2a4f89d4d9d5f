/*
 * Keeps the latest commander damage object for each of six fixed slots in mutable fields. Callers
 * read these fields directly and replace them either one at a time or all at once.
 */
package app.zaltemex

import com.misatix.winter_orb.features.minerel.ui.lifetrackerfragments.MineRelCommanderDamageObject

/**
 * Holds one commander damage counter per player slot, 1 to 6. Each slot starts as
 * MineRelCommanderDamageObject(n, 0, 0, false).
 */
class CommanderDamageState {
    var counter1 = MineRelCommanderDamageObject(1, 0, 0, false)
    var counter2 = MineRelCommanderDamageObject(2, 0, 0, false)
    var counter3 = MineRelCommanderDamageObject(3, 0, 0, false)
    var counter4 = MineRelCommanderDamageObject(4, 0, 0, false)
    var counter5 = MineRelCommanderDamageObject(5, 0, 0, false)
    var counter6 = MineRelCommanderDamageObject(6, 0, 0, false)

    /**
     * Assigns new objects rather than changing the existing ones, so a reference a caller kept to
     * an old counter still shows the old values.
     */
    fun resetCounters() {
        counter1 = MineRelCommanderDamageObject(1, 0, 0, false)
        counter2 = MineRelCommanderDamageObject(2, 0, 0, false)
        counter3 = MineRelCommanderDamageObject(3, 0, 0, false)
        counter4 = MineRelCommanderDamageObject(4, 0, 0, false)
        counter5 = MineRelCommanderDamageObject(5, 0, 0, false)
        counter6 = MineRelCommanderDamageObject(6, 0, 0, false)
    }

    /**
     * Routes the object to the slot that matches its playerNumber and replaces the previous object
     * wholesale. Numbers outside 1 to 6 are dropped without any signal.
     */
    fun updateCounter(newCounter: MineRelCommanderDamageObject) {
        when (newCounter.playerNumber) {
            1 -> counter1 = newCounter
            2 -> counter2 = newCounter
            3 -> counter3 = newCounter
            4 -> counter4 = newCounter
            5 -> counter5 = newCounter
            6 -> counter6 = newCounter
            else -> { /* ignore invalid */ }
        }
    }
}
