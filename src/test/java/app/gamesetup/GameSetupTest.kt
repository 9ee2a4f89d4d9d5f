package app.gamesetup

import android.view.View
import app.zaltemex.MineRelRuntime
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import start.AppRun
import start.DeviceTestRunner

/** Job M1: a game set up on the home screen's game setup starts the tracker board with its players. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class GameSetupTest {
    @Test
    fun aFourPlayerGameStartsTheBoardWithTheStoredDefaultProfiles() {
        val run = AppRun().boot()
        try {
            run.launch()
            val home = run.until(HomeViewActivity::class.java)
            SwarmSession.getInstance().setSelection(3)
            repeat(20) { run.step() }
            home.findViewById<View>(R.id.selectionFour).performClick()
            home.findViewById<View>(R.id.startMineRelBTN).performClick()
            repeat(20) { run.step() }
            assertTrue(home.supportFragmentManager.fragments.any { it is app.zaltemex.MineRelFragment })
            assertEquals(4, MineRelRuntime.numberOfPlayers)
            val defaultName = home.getString(R.string.life_tracker_deafult_player_one)
            assertEquals(defaultName, MineRelRuntime.player1.profile.playerName)
        } finally {
            run.close()
        }
    }
}
