package start

import app.gamesetup.MineRelFragment
import app.home.PlayFragment
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage.HomePage
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import learn.LearnFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** Job S4: each selection value of the home shell shows its screen. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class HomeShellTest {
    @Test
    fun eachSelectionShowsItsScreen() {
        val run = AppRun().boot()
        try {
            run.launch()
            val home = run.until(HomeViewActivity::class.java)
            val screens = listOf(
                1 to PlayFragment::class.java, 3 to MineRelFragment::class.java, 5 to LearnFragment::class.java,
                11 to PlayFragment::class.java, 2 to PlayFragment::class.java, 0 to HomePage::class.java,
            )
            for ((selection, screen) in screens) {
                SwarmSession.getInstance().setSelection(selection)
                repeat(10) { run.step() }
                val shown = home.supportFragmentManager.fragments.map { it.javaClass }
                assertTrue("selection $selection shows $shown", screen in shown)
            }
        } finally {
            run.close()
        }
    }
}
