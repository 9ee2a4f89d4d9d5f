package obsarex

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.misatix.winter_orb.features.common.services.graphql.PlayerData

/**
 * The players the host has ticked on the drop-players screen. Null until the first tick; the
 * list adapter changes it and ObsaRexFragment reads it when the drop is confirmed.
 */
class ObsaRexSelection : ViewModel() {
    val selectedPlayers = MutableLiveData<MutableList<PlayerData>>()
}
