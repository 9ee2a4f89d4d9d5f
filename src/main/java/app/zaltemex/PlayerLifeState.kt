/*
 * Holds one player's life tracker state as LiveData for observers, plus plain properties whose
 * setters re-post to a partner observable. stormCounter re-posts counterSelection, commanderTax
 * posts commanderTaxObservable, and profile posts profileObservable and minimizeUI. Damage from up
 * to six commanders sits in CommanderDamageState, and updateCommanderDamageToShow publishes only
 * the non-zero entries. resetPlayer restores start-of-game values but keeps the profile. Some
 * writes use setValue, so those callers must be on the main thread.
 */
package app.zaltemex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.MineRelCounter
import com.misatix.winter_orb.features.minerel.ui.lifetrackerfragments.MineRelCommanderDamageObject
import com.misatix.winter_orb.features.minerel.ui.profiles.PlayerProfile

/**
 * Holds all runtime life state for a single player.
 */
class PlayerLifeState : ViewModel() {

    //Minimize UI
    val minimizeUI: MutableLiveData<Boolean> = MutableLiveData(false)

    //Mana selection
    val manaSelection = MutableLiveData<List<MineRelCounter>>()

    /**
     * This starts as an empty list, while manaSelection starts with no value at all, which is why
     * readers of manaSelection check for null.
     */
    val counterSelection = MutableLiveData<List<MineRelCounter>>(ArrayList())

    /**
     * The storm counter has no observable of its own. Every assignment, including null, passes
     * counterSelection its own current value through postValue.
     */
    var stormCounter: MineRelCounter? = null
        set(value) {
            field = value
            counterSelection.postValue(counterSelection.value)
        }

    //player life
    var playerLifeTotal = MutableLiveData(20)
    /**
     * The holder itself is fixed. Its six counters are replaced individually, as
     * restorePlayerState does.
     */
    val commanderDamage = CommanderDamageState()

    //Notifies observer when the values of commander damage list has changed
    val commanderDamageToShow: MutableLiveData<List<MineRelCommanderDamageObject>> = MutableLiveData(ArrayList<MineRelCommanderDamageObject>())

    //commander tax
    var commanderTax: MineRelCommanderDamageObject = MineRelCommanderDamageObject(0, 0, 0, false)
        set(value) {
            field = value
            commanderTaxObservable.postValue(field)
        }
    var commanderTaxObservable: MutableLiveData<MineRelCommanderDamageObject?> = MutableLiveData()


    //Boolean to check to initialized
    var initialized = false
    var profile = PlayerProfile()
        set(value) {
            field = value
            profileObservable.postValue(field)
            // Each profile assignment also resets minimizeUI to that profile's simplifyUI.
            minimizeUI.postValue(field.simplifyUI)
        }

    var profileObservable: MutableLiveData<PlayerProfile?> = MutableLiveData()

    //keep track of round wins
    var roundWins = MutableLiveData(0)


    /**
     * Only positive amounts count. A counter with main -1 and partner 0 makes
     * hasAnyCommanderDamage false, yet it still appears in commanderDamageToShow, which keeps any
     * non-zero value.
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
     * Entries keep counter1 to counter6 order. For example, if only counters 2 and 5 have damage,
     * the posted list holds those two, in that order.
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
        commanderDamageToShow.postValue(filtered)
    }

    fun resetPlayer(startingLifeTotal: Int) {
        manaSelection.postValue(ArrayList())
        // setValue empties the list immediately, so when the stormCounter setter re-posts
        // counterSelection's current value, it posts this new empty list. Posting the list instead
        // would let the setter re-post the old selection.
        counterSelection.setValue(ArrayList())
        stormCounter = null

        playerLifeTotal.postValue(startingLifeTotal)
        commanderDamage.resetCounters()
        commanderDamageToShow.postValue(ArrayList())

        // A reset also marks the player as initialized.
        initialized = true

        // The setter posts this zeroed object to commanderTaxObservable.
        commanderTax = MineRelCommanderDamageObject(0, 0, 0, false)
        roundWins.postValue(0)
    }
}
