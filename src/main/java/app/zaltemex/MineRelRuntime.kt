package app.zaltemex

import androidx.lifecycle.MutableLiveData
import app.diceroller.DiceStats

/**
 * Owns the app's runtime state for Life Tracker session.
 */
object MineRelRuntime {

    //region Session info
    var eventId: Long = 0

    //used for saving the state
    var currentRound = 0
    /**
     * Holds the saved monarch. When it has no value, saving writes -1 instead.
     */
    val monarch: MutableLiveData<Int> = MutableLiveData()
    var orientation = 0

    //Are we the host of the game
    var host = false

    var commanderDamageIndex = 0

    var lastTimeUpdated:Long = 0

    var startingLifeTotal = 20
    var numberOfPlayers = 1


    var timerId = ""

    var format = ""
    //endregion

    //region player data
    var player1 = PlayerLifeState()
    var player2 = PlayerLifeState()
    var player3 = PlayerLifeState()
    var player4 = PlayerLifeState()
    var player5 = PlayerLifeState()
    var player6 = PlayerLifeState()

    /**
     * Needs at least six profiles; a shorter list throws at the first missing index. Each
     * assignment runs the PlayerLifeState profile setter, which also updates profileObservable and
     * minimizeUI.
     */
    fun loadPlayerProfiles() {
        val profiles = PlayerProfileManager.getProfiles()

        player1.profile = profiles[0]
        player1.minimizeUI.setValue(player1.profile.simplifyUI)

        player2.profile = profiles[1]
        player2.minimizeUI.setValue(player2.profile.simplifyUI)

        player3.profile = profiles[2]
        player3.minimizeUI.setValue(player3.profile.simplifyUI)

        player4.profile = profiles[3]
        player4.minimizeUI.setValue(player4.profile.simplifyUI)

        player5.profile = profiles[4]
        player5.minimizeUI.setValue(player5.profile.simplifyUI)

        player6.profile = profiles[5]
        player6.minimizeUI.setValue(player6.profile.simplifyUI)
    }

    /**
     * All six players are reset whatever numberOfPlayers is. Life comes from startingLifeTotal at
     * call time.
     */
    fun resetLifeTotals() {
        player1.resetPlayer(startingLifeTotal)
        player2.resetPlayer(startingLifeTotal)
        player3.resetPlayer(startingLifeTotal)
        player4.resetPlayer(startingLifeTotal)
        player5.resetPlayer(startingLifeTotal)
        player6.resetPlayer(startingLifeTotal)
    }
    //endregion

    var mineRelSettings: DiceStats = DiceStats()
    val commanderDamageVisible: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Set to true each time PlayerProfileManager has mapped a new list of stored profiles, or the
     * editor has saved one: the flag on which the profile manager rebuilds its list, so a saved
     * profile shows once it is stored.
     */
    val profilesReady = MutableLiveData(false)
}
