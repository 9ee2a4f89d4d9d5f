package review

import androidx.lifecycle.MutableLiveData

/**
 * Game updates that arrive by push rather than from a screen's own request. A DRAFT_PODS_UPDATED
 * message sets draftPodsUpdated to true, for the draft screen to load its pods again.
 */
class GameService {
    val draftPodsUpdated = MutableLiveData<Boolean>()

    companion object {
        @JvmField
        val instance = GameService()
    }
}
