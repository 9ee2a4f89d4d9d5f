/*
 * Shows a team's players in a RecyclerView, one numbered row per TeamRecyclerObject, and lets the
 * first row start leaving the team. onCreateViewHolder inflates a row, and PlayerViewHolder looks
 * up its number, name and remove views once. onBindViewHolder hands each row to bindPlayer.
 * Tapping the remove button runs leaveTeam, which returns to the home screen and then chains
 * TournamentApi2 calls. Their callbacks report outcomes through the view model's errorLiveData and
 * the shared LoadingState.loading flag. The list is fixed at construction, so the item count is
 * its size.
 */
package app.lobby

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.auth.AuthModel
import app.draft2.TeamFields
import app.eventjoin.JoinFlowMapper
import app.eventjoin.TeamActionListener
import app.eventjoin.TournamentApi2
import app.events4.LoadingState
import app.shared.PlayerNameFormatter
import com.misatix.winter_orb.R

class TeamPlayerAdapter(
    private val teamRecyclerObjects: List<TeamRecyclerObject>,
    private val fragmentActivity: FragmentActivity,
    private val authModel: AuthModel,
    private val createTeamViewModel: TeamSettingsViewModel
) :
    RecyclerView.Adapter<TeamPlayerAdapter.PlayerViewHolder>() {

    override fun getItemCount(): Int = teamRecyclerObjects.size

    /**
     * Fetches the event's team fields, then branches: a locked team keeps the player in and pushes
     * the fetched team, an unlocked one calls assignTeam before sendTeamInvite, a null lock flag
     * reports a dissolved team, and null fields go straight to sendTeamInvite.
     */
    private fun leaveTeam(player: TeamRecyclerObject){
        TwoHeadedGiantManager.showHomeScreen(fragmentActivity)
        val tournamentApi = TournamentApi2()
        // A null eventId or teamCode is sent as an empty string, here and in assignTeam.
        tournamentApi.fetchEventRounds(fragmentActivity.application,authModel, player.eventId ?: "",object : TeamActionListener{
            override fun onSuccess(teamFields: TeamFields?) {
                if(teamFields != null){
                    val isLockedApi = teamFields.isLocked
                    if (isLockedApi != null) {
                        if(isLockedApi) {
                            createTeamViewModel.errorLiveData.postValue(R.string.can_not_leave_team_is_locked)
                            // Tell HG to update the team
                            TwoHeadedGiantManager.postTeamUpdate(
                                JoinFlowMapper.toTwoHGTeam(teamFields))
                            LoadingState.loading.postValue(false)
                        }else{
                            val api = TournamentApi2()
                            api.assignTeam(fragmentActivity.application,authModel,player.eventId ?: "",player.teamCode ?: "",object : TeamActionListener{
                                override fun onSuccess(teamFields: TeamFields?) {
                                    TwoHeadedGiantManager.sendTeamInvite(
                                        fragmentActivity,
                                        authModel,
                                        player.eventId
                                    )
                                }

                                override fun onFailure() {
                                    LoadingState.loading.postValue(false)
                                    createTeamViewModel.errorLiveData.postValue(R.string.please_try_again_error_text)
                                }

                            })
                        }

                    } else {
                        createTeamViewModel.errorLiveData.postValue(R.string.team_has_been_dissolved)
                        TwoHeadedGiantManager.sendTeamInvite(
                            fragmentActivity,
                            authModel,
                            player.eventId
                        )
                    }
                }else{
                    TwoHeadedGiantManager.sendTeamInvite(
                        fragmentActivity,
                        authModel,
                        player.eventId
                    )
                }
            }

            // Any failed request clears the loading flag and posts a generic retry message.
            override fun onFailure() {
                LoadingState.loading.postValue(false)
                createTeamViewModel.errorLiveData.postValue(R.string.please_try_again_error_text)
            }


        })
    }
    fun bindPlayer(holder: PlayerViewHolder, position: Int) {
        val player: TeamRecyclerObject  = teamRecyclerObjects[position]
        // Rows are numbered from one, so position 0 shows 1.
        holder.numberText.text = (position + 1).toString()
        // Online players show their display name; others show their first and last names joined by
        // PlayerNameFormatter.
        if(player.isOnline){
            holder.nameText.text = player.displayName

        }else {
            val nameUtil = PlayerNameFormatter()
            holder.nameText.text = nameUtil.joinFirstLast(player.firstName,player.lastName)
        }
       // Only the first row gets the remove button; visibility is set in both branches because
       // recycled holders keep the previous row's state.
       if(position > 0){
                holder.removeButton.visibility = View.GONE
           }else {
           holder.removeButton.visibility = View.VISIBLE
           holder.removeButton.setOnClickListener {
               leaveTeam(player)
           }
       }

    }
    /**
     * Looks up the row's views once, so binding does not search the layout again.
     */
    class PlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numberText: TextView = itemView.findViewById(R.id.playerNumber)
        val nameText: TextView = itemView.findViewById(R.id.playerName)
        val removeButton : ImageView = itemView.findViewById(R.id.removePlayerButton)
    }

    /**
     * Inflates with attachToRoot false, as RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_team_player_list, parent, false)
        return PlayerViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        bindPlayer(holder, position)
    }


}
