package app.zaltemex

import app.resources2.ResultListener
import com.misatix.winter_orb.features.minerel.ui.lifetrackerfragments.MineRelCommanderDamageObject

/**
 * Shared by the commander damage panels of one CommanderDamageFragment. It keeps the life total of
 * the player being edited, applies the life changes the panels report and passes the new total
 * and every changed damage object on to the listeners that binder registered.
 */
class DamageTracker {

    private var lifeTotal = 0

    private var lifeTotalListener: ResultListener<Int?>? = null

    /**
     * Receives the damage object a panel has just changed, or null when the panel has none bound.
     */
    var resultListener: ResultListener<MineRelCommanderDamageObject?>? = null

    fun setLifeTotal(lifeTotal: Int) {
        this.lifeTotal = lifeTotal
    }

    fun setLifeTotalListener(listener: ResultListener<Int?>) {
        lifeTotalListener = listener
    }

    fun setCommanderDamageListener(listener: ResultListener<MineRelCommanderDamageObject?>) {
        resultListener = listener
    }

    /**
     * Adds amount (negative for damage taken) to the life total and reports the new total.
     */
    fun adjustLifeTotal(amount: Int) {
        lifeTotal += amount
        lifeTotalListener?.onSuccess(lifeTotal)
    }
}
