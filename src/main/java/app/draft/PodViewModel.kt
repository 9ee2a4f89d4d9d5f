/*
 * Picks the pod screen for an event status and checks whether the signed-in player belongs to a
 * draft pod; neither method keeps state.
 */
package app.draft

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import app.auth.AuthModel
import app.eventjoin.DraftPod
import app.event.query.EventStatus

class PodViewModel : ViewModel() {

    fun createPodFragment(state: String?, host: Boolean): Fragment? {
        // Status names match ignoring case; a null status or any other status gives null.
        return if (state != null && state.equals(EventStatus.DRAFTING.rawValue, ignoreCase = true)) {
            DraftFragment.newInstance(host)
        } else if (state != null && state.equals(EventStatus.DECKCONSTRUCTION.rawValue, ignoreCase = true)) {
            DeckBuildingFragment.newInstance(host)
        } else {
            null
        }
    }

    fun hasPlayerInPod(pod: DraftPod, authModel: AuthModel): Boolean {
        if (pod.entries.size > 0) {
            for (entry in pod.entries) {
                val player = authModel.player
                val id = player.getPersonaID()
                // Takes each player's first component as the persona ID; a null ID never matches,
                // IDs compare ignoring case, and an empty pod gives false.
                for ((personaId) in entry.team.players) {
                    if (personaId != null && personaId.equals(id, ignoreCase = true)) {
                        return true
                    }
                }
            }
        }
        return false
    }

}
