/*
 * Holds the waiting screen's display strings as LiveData that only this class can reassign.
 * loadEvent uses the cached join flow from SessionStore if there is one. Otherwise it asks
 * DeepLinkJoiner for the event status. Both routes end in populateInfo, which sets format, bestOf
 * and pairingType. updateTeamNames builds the teams string on its own from a team list, and a
 * failed load leaves the values unchanged.
 */
package app.lobby2

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.auth.AuthModel
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.JoinFlowObject
import app.lobby.TeamRecyclerObject
import app.lobby.TwoHeadedGiantManager
import app.navigation.SessionStore
import app.resources2.ResultListener
import app.ui.ResourceStrings
import com.misatix.winter_orb.R

internal class PlayerWaitingViewModel : ViewModel() {

    var format = MutableLiveData<String>()
        private set
    var bestOf = MutableLiveData<String>()
        private set
    var pairingType = MutableLiveData<String>()
        private set
    var teams = MutableLiveData<String>()
        private set

    /**
     * With no cached flow, a null authModel or null eventId means no request is made and no values
     * change.
     */
    fun loadEvent(activity: Activity, authModel: AuthModel?, eventId: String?) {
        val joinFlowObject = SessionStore.joinFlow.value
        if (joinFlowObject != null) {
            populateInfo(activity, joinFlowObject)
            return
        }
        if (authModel != null && eventId != null) {
            val application = activity.application
            DeepLinkJoiner.checkEventStatus(
                application,
                authModel,
                eventId,
                object : ResultListener<JoinFlowObject?> {
                    override fun onSuccess(result: JoinFlowObject?) {
                        populateInfo(activity, result)
                    }

                    // A failed lookup is ignored, so observers keep their previous values.
                    override fun onFailure() {}
                },
            )
        }
    }

    fun updateTeamNames(teamRecyclerObjects: List<TeamRecyclerObject>) {
        // At least two entries are needed. Only the first two are used, so a list of 0 or 1 leaves
        // teams unchanged.
        if (teamRecyclerObjects.size <= 1) return
        val joinFlowObject = SessionStore.joinFlow.value
        val isTeamEvent =
            if (joinFlowObject != null) joinFlowObject.joinEventObject.isOnline else false
        val stringBuilder = StringBuilder()
        val playerNames = ArrayList<String>()
        // Online events use display names in index order 0, 1. Other events use last names in order
        // 1, 0. Null names become empty strings before sortNames.
        if (isTeamEvent) {
            playerNames.add(teamRecyclerObjects[0].displayName ?: "")
            playerNames.add(teamRecyclerObjects[1].displayName ?: "")
        } else {
            playerNames.add(teamRecyclerObjects[1].lastName ?: "")
            playerNames.add(teamRecyclerObjects[0].lastName ?: "")
        }
        TwoHeadedGiantManager.sortNames(playerNames)
        // If sortNames leaves the list as ["Ames", "Bell"], teams becomes "Ames / Bell".
        stringBuilder.append(playerNames[0]).append(" / ").append(playerNames[1])
        teams.value = stringBuilder.toString()
    }

    fun populateInfo(activity: Activity, joinFlowObject: JoinFlowObject?) {
        // A null flow, as checkEventStatus may deliver, leaves all values unchanged.
        if (joinFlowObject == null) return
        joinFlowObject.joinEventObject
        val nameString = joinFlowObject.joinEventObject.eventFormat.name

        val formatText =
            "" + ResourceStrings.resolveStringResource(nameString, activity.resources, activity.packageName)
        format.value = formatText

        val gameState = joinFlowObject.gameStateV2Object

        // Only a gamesToWin of exactly 1 gives best of 1. A value of 2, or a missing game state,
        // gives best of 3.
        bestOf.value =
            if (gameState != null && gameState.gamesToWin == 1) {
                activity.resources.getString(R.string.best_of_1_lc)
            } else {
                activity.resources.getString(R.string.best_of_3_lc)
            }

        // The pairing label is resolved from the whole join flow, not just the raw pairing type
        // string.
        val typeDisplayName = PairingTypeLabels().labelFor(activity, joinFlowObject)
        pairingType.value = typeDisplayName
    }
}
