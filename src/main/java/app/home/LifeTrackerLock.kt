package app.home

import androidx.fragment.app.Fragment
import app.zaltemex.MineRelFragment

/**
 * Tells whether the home container shows a screen that event navigation must not replace: the
 * life tracker board, which GameLauncher adds on top of the container.
 */
class LifeTrackerLock {

    fun isLocked(fragment: Fragment?): Boolean = fragment is MineRelFragment
}
