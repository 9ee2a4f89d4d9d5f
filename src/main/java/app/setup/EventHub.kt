package app.setup

import androidx.lifecycle.MutableLiveData
import app.events4.LoadingState

/**
 * Events of the life tracker setup flow. gamesetup.MineRelFragment observes the back-to-setup
 * events: true shows the game setup screen, false the setup chooser.
 */
object EventHub {

    private val backToSetupEvents = MutableLiveData<Boolean?>()

    /**
     * Posted true to leave the tracker or the chooser for a new game setup.
     */
    fun getBackToSetupEvents(): MutableLiveData<Boolean?> = backToSetupEvents

    /**
     * The app-wide loading flag; lowering it takes the loading spinner away once a game is shown.
     */
    fun getLoadingState(): MutableLiveData<Boolean> = LoadingState.loading
}
