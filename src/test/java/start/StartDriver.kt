package start

import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import java.io.File

/**
 * How the app is started here (README, "Start"): the stand-in servers on localhost, the launcher
 * activity, the main looper run until the home screen shows; prints the visible text of each screen
 * on the way and writes the last one to target/start/home.png. Not part of the test run.
 */
@RunWith(DeviceTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyLoad.ON)
class StartDriver {
    @Test
    fun start() {
        val run = AppRun().boot()
        run.servers.content.load(File("stubs/servers/content.json"))
        try {
            run.launch()
            println("== ${run.current!!.javaClass.simpleName}: ${run.visibleText()}")
            val home = run.until(HomeViewActivity::class.java)
            repeat(20) { run.step() }
            println("== ${home.javaClass.simpleName}: ${run.visibleText(home)}")
            val shown = run.visibleText(home)
            repeat(100) { if (run.visibleText(home) == shown) run.step() } // the home page's carousel turns after 5 s
            println("== ${home.javaClass.simpleName}, next slide: ${run.visibleText(home)}")
            run.servers.log.forEach { println("   server: $it") }
            run.screenshot(File("target/start/home.png"), home)
            println("== screen written to target/start/home.png")
        } finally {
            run.close()
        }
    }
}
