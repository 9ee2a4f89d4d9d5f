/*
 * Shows the event's players as numbered rows with a checkbox and keeps the ticked ones in
 * ObsaRexSelection.selectedPlayers. bindPlayer sets each row's checkbox and background from the
 * current selection, so recycled views show the state of the player they now hold. A tap on the
 * row flips the checkbox in toggleSelection, and the checkbox listener onPlayerChecked adds or
 * removes the player, so both paths end in the same view-model list. Selected rows get the drop
 * background colour and the others are transparent.
 */
package obsarex

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.players.PlayerUtils
import app.shared.PlayerNameFormatter
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.graphql.PlayerData

class PlayerListAdapter(playerDtoList: List<PlayerData>, private val viewModel: ObsaRexSelection) :
    RecyclerView.Adapter<PlayerListAdapter.PlayerViewHolder>() {
    /**
     * Kept as passed in; an adapter position indexes straight into it.
     */
    private val players: List<PlayerData>

    init {
        players = playerDtoList
    }

    /**
     * Looks up its four child views once, so binding a row needs no further findViewById.
     */
    class PlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val numberView: TextView
        val nameView: TextView
        val removeCheckBox: CheckBox
        val playerListView: ConstraintLayout

        init {
            numberView = itemView.findViewById(R.id.playerNumber)
            nameView = itemView.findViewById(R.id.playerName)
            removeCheckBox = itemView.findViewById(R.id.removePlayerCheckBox)
            playerListView = itemView.findViewById(R.id.playerListView)
        }
    }

    fun bindPlayer(holder: PlayerViewHolder, position: Int) {
        val player: PlayerData = players[position]
        val formatter = PlayerNameFormatter()
        val displayName = formatter.formatPlayerData(player, PlayerUtils.isFeatureEnabled())
        // Row numbers are 1-based: position 0 shows "1" and gets the content description "cell-1".
        val number = position + 1

        holder.numberView.text = number.toString()
        holder.nameView.text = displayName
        holder.nameView.contentDescription = "cell-$number"

        // Cleared first because setting isChecked on a recycled holder would otherwise fire the
        // listener of the row it showed before and change that player's selection.
        holder.removeCheckBox.setOnCheckedChangeListener(null)
        // Membership uses PlayerData equality; a missing list counts as not selected.
        val isSelected = viewModel.selectedPlayers.value?.contains(player) == true
        holder.removeCheckBox.isChecked = isSelected
        holder.playerListView.setBackgroundColor(
            holder.itemView.resources.getColor(
                if (isSelected) R.color.drop_player_background_color else R.color.transparent,
                null
            )
        )

        // Both listeners capture this row's player and are set again on every bind, so a recycled
        // holder never acts for its previous player.
        holder.playerListView.setOnClickListener { view -> toggleSelection(holder, this, player, view) }

        holder.removeCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            onPlayerChecked(this, holder, player, buttonView, isChecked)
        }
    }

    override fun getItemCount(): Int {
        return players.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.drop_player_recycler_layout, parent, false)
        return PlayerViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        bindPlayer(holder, position)
    }

    companion object {
        /**
         * Flipping isChecked fires onPlayerChecked before the rest runs. Tapping an unticked row:
         * the listener adds P to list L and stores L, then this function reads L back, finds P and
         * skips the add. Tapping a ticked row: the listener removes P, and the second remove here
         * finds nothing and changes nothing.
         */
        private fun toggleSelection(
            holder: PlayerViewHolder,
            adapter: PlayerListAdapter,
            player: PlayerData,
            itemView: View
        ) {
            // Toggle the checkbox state
            holder.removeCheckBox.isChecked = !holder.removeCheckBox.isChecked

            // Get the current list of selected players in the ViewModel
            val playerList: MutableList<PlayerData> = adapter.viewModel.selectedPlayers.value ?: mutableListOf()

            // Update the selection status
            if (holder.removeCheckBox.isChecked) {
                holder.playerListView.setBackgroundColor(holder.itemView.resources.getColor(R.color.drop_player_background_color, null))
                // The checked-change listener may already have added this player
                if (!playerList.contains(player)) {
                    playerList.add(player)
                }
            } else {
                holder.playerListView.setBackgroundColor(holder.itemView.resources.getColor(R.color.transparent, null))
                playerList.remove(player)
            }

            // Update the selectedPlayers list in the ViewModel
            adapter.viewModel.selectedPlayers.value = playerList
        }

        /**
         * Runs on every checkbox change, including those made by toggleSelection; it reads the
         * state from the holder instead of isChecked, and inside the listener the two agree.
         */
        private fun onPlayerChecked(
            adapter: PlayerListAdapter,
            holder: PlayerViewHolder,
            player: PlayerData,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // When the view model holds no list, a new empty one is used and becomes the stored
            // value.
            val playerList: MutableList<PlayerData> = adapter.viewModel.selectedPlayers.value ?: mutableListOf()
            if (holder.removeCheckBox.isChecked) {
                holder.playerListView.setBackgroundColor(holder.itemView.resources.getColor(R.color.drop_player_background_color, null))
                playerList.add(player)
            } else {
                holder.playerListView.setBackgroundColor(holder.itemView.resources.getColor(R.color.transparent, null))
                playerList.remove(player)
            }
            adapter.viewModel.selectedPlayers.value = playerList
        }
    }
}
