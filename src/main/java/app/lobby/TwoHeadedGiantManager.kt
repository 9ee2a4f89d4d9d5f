/*
 * Holds the shared state of the 2-Headed Giant lobby flow in a singleton and builds the fragments
 * that move the flow between screens. Team data arrives as TwoHGTeams and is serialized to JSON
 * under a "teamFieldData" argument. The fragment carrying that argument is posted to teamLiveData,
 * which the controller fragment observes and displays. Membership and registration checks compare
 * persona IDs and status strings without regard to case, against the join flow held in
 * SessionStore.
 */
package app.lobby

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.auth.AuthModel
import app.event.query.PlayerStatus
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.JoinFlowObject
import app.events4.EventSpinnerFragment
import app.events4.LoadingState
import app.navigation.SessionStore
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.graphql.TwoHGTeams
import java.util.Locale

/**
 * This is a manager object used for controlling the Team Lobby objects and moving
 * things around.
 *
 */
object TwoHeadedGiantManager {
    /**
     * The controller writes this on every child swap, so it is true only while the join-team
     * screen was the last one shown.
     */
    var overrideFlag = false
    // this is the fragment container for the 2-Headed Giant fragments for the flow
    var teamLiveData = MutableLiveData<Fragment?>(null)
        private set
    var chooserLiveData = MutableLiveData<Boolean?>(null)
        private set
    var statusLiveData = MutableLiveData<String?>(null)
        private set

    /**
     * This reads the current join flow on each access and is null when none is stored, and the
     * cast expects any stored value to be a JoinFlowObject.
     */
    val sessionState: JoinFlowObject? get() = SessionStore.joinFlow.value as JoinFlowObject?

    /**
     * Swaps the first two players when the first one is not the current user.
     */
    fun orderPlayersByOwner(list: List<TeamRecyclerObject>, authModel: AuthModel): List<TeamRecyclerObject> {
        // Lists of zero or one player come back unchanged. Otherwise, when the first persona ID is
        // null or differs from the user's, only the first two entries swap, so [A, B, C] with the
        // user not A becomes [B, A, C] whether or not B is the user.
        if (list.size > 1) {
            val tempList = mutableListOf<TeamRecyclerObject>()
            val first = list[0].personaId
            val isYou = first != null && first.equals(authModel.player.getPersonaId(), ignoreCase = true)
            // make you the owner
            if (!isYou) {
                tempList.add(list[1])
                tempList.add(list[0])
                tempList.addAll(list.subList(2, list.size))
                return tempList
            }
        }
        return list
    }

    fun attachTeamArgs(fragment: Fragment, teamFields: TwoHGTeams): Fragment {
        val args = Bundle()
        val converter = TeamJsonConverter()
        args.putString("teamFieldData", converter.toJson(teamFields))
        fragment.arguments = args
        return fragment
    }

    /**
     * Null input posts nothing. A registered user gets a LobbyFragment and anyone else a
     * LobbyWaitFragment, and postValue lets this be called off the main thread while delivery
     * happens on it.
     */
    fun postTeamUpdate(teams: TwoHGTeams?) {
        teams?.also {
            if (isUserRegistered()) {
                val teamFragment = TwoHeadedGiantManager.attachTeamArgs(LobbyFragment.create(), teams)
                teamLiveData.postValue(teamFragment)
            } else {
                val teamFragment = TwoHeadedGiantManager.attachTeamArgs(LobbyWaitFragment.Companion.create(), teams)
                teamLiveData.postValue(teamFragment)
            }
        }
    }

    /**
     * Builds the rows for the registered and reserved players of a team.
     */
    fun buildPlayerList(teamFields: TwoHGTeams, authModel: AuthModel, reorder: Boolean): List<TeamRecyclerObject> {
        // This is false when no join flow or join event is stored, so every row then disallows
        // changing team.
        val canChangeTeam = sessionState?.joinEventObject?.isOnline ?: false
        val builder = mutableListOf<TeamRecyclerObject>()
        teamFields.registeredList.forEach {
            // Destructuring takes the first four components of each entry by position, and the
            // constructor below receives them in a different order.
            val (personaId, name, alias, externalImageUrl) = it
            val passedObj = TeamRecyclerObject(
                personaId,
                alias,
                externalImageUrl,
                name,
                canChangeTeam,
                teamFields.eventId,
                teamFields.teamCode
            )
            builder.add(passedObj)
        }
        // Reservations come after registered players, so without reorder the rows keep that order.
        teamFields.reservationsList.forEach {
            val (personaId, name, alias, externalImageUrl) = it
            val passedObj = TeamRecyclerObject(
                personaId,
                alias,
                externalImageUrl,
                name,
                canChangeTeam,
                teamFields.eventId,
                teamFields.teamCode
            )
            builder.add(passedObj)
        }
        // owner is first
        if (reorder)
            return orderPlayersByOwner(builder, authModel)

        return builder
    }

    fun findTeamForUser(teamList: List<TwoHGTeams>?, authModel: AuthModel): TwoHGTeams? {
        val currentPersonaId = authModel.player.getPersonaId()
        // Teams are scanned in list order, checking reservations before registered players. The
        // first team holding the user's persona ID, ignoring case, wins, and a null list or no
        // match gives null.
        teamList?.forEach { twoHGTeams ->
            val reservations = twoHGTeams.reservationsList
            val registered = twoHGTeams.registeredList
            // check the reservations
            for (reservation in reservations) {
                reservation.personaId?.also {
                    if (it.equals(currentPersonaId, true)) {
                        return twoHGTeams
                    }
                }
            }
            // check the registered players
            for (registeredPlayer in registered) {
                registeredPlayer.personaId?.also {
                    if (it.equals(currentPersonaId, true)) {
                        return twoHGTeams
                    }
                }
            }

        }
        return null
    }

    /**
     * This packs the arguments the same way as attachTeamArgs but always uses the team-info
     * screen, and posts it straight to the controller.
     */
    fun openTeamEditor(teamFields: TwoHGTeams) {
        val teamFragment = TeamInfoFragment.create()
        val args = Bundle()
        val converter = TeamJsonConverter()
        args.putString("teamFieldData", converter.toJson(teamFields))
        teamFragment.arguments = args
        this.teamLiveData.postValue(teamFragment)
    }

    fun isUserRegistered() : Boolean {
        // The result is false when any link in the session chain is null; otherwise the status
        // must match the registered raw value, ignoring case.
        return sessionState?.joinEventObject?.playerStatus?.equals(
            PlayerStatus.Registered.rawValue, true) ?: false
    }

    fun sendTeamInvite(activity: FragmentActivity?, authModel: AuthModel?, joinCode: String?) {
        // Nothing happens unless the activity, auth model and join code are all present, and the
        // status check receives the application context.
        if (null != activity && joinCode != null && authModel != null) {
            val application = activity.application
            DeepLinkJoiner.checkEventStatus(application, authModel, joinCode, null)
        }
    }

    fun sortNames(names: MutableList<String>) {
        // Sorts in place by default-locale lowercase, so ["bob", "Alice"] becomes ["Alice",
        // "bob"], and names that differ only in case keep their relative order because the sort is
        // stable.
        names.sortWith { o1, o2 ->
            o1.lowercase(Locale.getDefault()).compareTo(o2.lowercase(Locale.getDefault()))
        }
    }

    fun showHomeScreen(activity: FragmentActivity?) {
        activity?.also {
            LoadingState.loading.postValue(true)
            // The spinner is added on top of the home container rather than replacing its content,
            // and commitAllowingStateLoss lets the commit proceed even after the activity has
            // saved its state.
            it.supportFragmentManager.beginTransaction()
                .add(
                    R.id.fragmentContainerHomeScreen,
                    EventSpinnerFragment.newInstance())
                .commitAllowingStateLoss()
        }
    }

}
