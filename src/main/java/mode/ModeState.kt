package mode

import androidx.lifecycle.LiveData
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession

/**
 * The home screen's mode: the selection SwarmSession holds (0 home, 1 join, 2 host, 3 game setup,
 * 5 learn, 11 the host tab). Taken modulo getModeCount(), a mode of 1 is a joined event and 2 a
 * hosted one (the host tab's 11 wraps to 2 as well); 0 is the home screen itself.
 */
object ModeState {

    private const val MODE_COUNT = 9

    fun getMode(): LiveData<Int> = SwarmSession.getInstance().selection

    fun getModeCount(): Int = MODE_COUNT
}
