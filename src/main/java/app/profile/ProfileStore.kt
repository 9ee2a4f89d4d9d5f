package app.profile

import androidx.lifecycle.MutableLiveData
import com.misatix.winter_orb.features.minerel.ui.profiles.PlayerProfile

/**
 * The life tracker profile being edited. The profile manager sets it (null for a new profile)
 * before it opens PlayerEditorFragment, the editor posts it again after a save, and the editor and
 * the background gallery observe it.
 */
object ProfileStore {

    private val profileUpdates = MutableLiveData<PlayerProfile?>()

    fun profileUpdates(): MutableLiveData<PlayerProfile?> = profileUpdates
}
