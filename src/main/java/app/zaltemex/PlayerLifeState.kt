package app.zaltemex

import androidx.lifecycle.I_2
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.MineRelCounter
import com.misatix.winter_orb.features.minerel.ui.lifetrackerfragments.MineRelCommanderDamageObject
import com.misatix.winter_orb.features.minerel.ui.profiles.PlayerProfile

/**
 * Holds all runtime life state for a single player.
 */
class PlayerLifeState {

    //Minimize UI
    val minimizeUI: I_2<Boolean> = I_2(false)

    //Mana selection
    val manaSelection = I_2<List<MineRelCounter>>()

    val counterSelection = I_2<List<MineRelCounter>>(ArrayList())

    /**
     * The storm counter has no observable of its own. Every assignment, including null, passes
     * counterSelection its own current value through n.
     */
    var stormCounter: MineRelCounter? = null
        set(value) {
            field = value
            counterSelection.n(counterSelection.f())
        }

    //player life
    var playerLifeTotal = I_2(20)
    val commanderDamage = CommanderDamageState()

    //Notifies observer when the values of commander damage list has changed
    val commanderDamageToShow: I_2<List<MineRelCommanderDamageObject>> = I_2(ArrayList<MineRelCommanderDamageObject>())

    //commander tax
    var commanderTax: MineRelCommanderDamageObject = MineRelCommanderDamageObject(0, 0, 0, false)
        set(value) {
            field = value
            commanderTaxObservable.n(field)
        }
    var commanderTaxObservable: I_2<MineRelCommanderDamageObject?> = I_2()


    //Boolean to check to initialized
    var initialized = false
    /**
     * Assigning a profile always overwrites minimizeUI from simplifyUI. Callers that want a
     * different minimize state must set it after the profile.
     */
    var profile = PlayerProfile()
        set(value) {
            field = value
            profileObservable.n(field)
            minimizeUI.n(field.simplifyUI)
        }

    var profileObservable: I_2<PlayerProfile?> = I_2()

    //keep track of round wins
    var roundWins = I_2(0)


    /**
     * Only values above zero count, so a counter holding only negative damage is reported as
     * having none.
     */
    private fun hasCommanderDamage(commanderDamage: MineRelCommanderDamageObject): Boolean {
        return commanderDamage.mainCommanderDamage > 0 || commanderDamage.partnerCommanderDamage > 0
    }

    fun hasAnyCommanderDamage(): Boolean {
        return hasCommanderDamage(commanderDamage.counter1)
                || hasCommanderDamage(commanderDamage.counter2)
                || hasCommanderDamage(commanderDamage.counter3)
                || hasCommanderDamage(commanderDamage.counter4)
                || hasCommanderDamage(commanderDamage.counter5)
                || hasCommanderDamage(commanderDamage.counter6)
    }

    fun hasCommanderTax(): Boolean {
        return commanderTax.mainCommanderDamage > 0 || commanderTax.partnerCommanderDamage > 0
    }

    /**
     * Keeps the counter1..counter6 order but drops entries, so a position in the result no longer
     * matches a player number.
     */
    fun updateCommanderDamageToShow() {
        val counters: MutableList<MineRelCommanderDamageObject> = ArrayList()
        counters.add(commanderDamage.counter1)
        counters.add(commanderDamage.counter2)
        counters.add(commanderDamage.counter3)
        counters.add(commanderDamage.counter4)
        counters.add(commanderDamage.counter5)
        counters.add(commanderDamage.counter6)
        //filter non damaging ones
        val filtered = counters.filter { it.mainCommanderDamage != 0 || it.partnerCommanderDamage != 0}
        commanderDamageToShow.n(filtered)
    }

    /**
     * stormCounter is cleared after counterSelection is emptied, so the storm setter passes along
     * the new empty list.
     */
    fun resetPlayer(startingLifeTotal: Int) {
        manaSelection.n(ArrayList())
        counterSelection.q(ArrayList())
        stormCounter = null

        playerLifeTotal.n(startingLifeTotal)
        commanderDamage.resetCounters()
        commanderDamageToShow.n(ArrayList())

        // Set on every reset, so any reset player counts as initialized.
        initialized = true

        commanderTax = MineRelCommanderDamageObject(0, 0, 0, false)
        roundWins.n(0)
    }
}
