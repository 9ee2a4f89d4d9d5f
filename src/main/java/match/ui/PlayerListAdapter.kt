/*
 * Renders a vertical list of player names for MatchFragment, one row per PlayerData in the list it
 * is given. Each row has two text views. Binding fills exactly one of them with the formatted name
 * and hides the other, choosing by whether the player's persona id equals currentPlayerId. The
 * list is only read by index and size, never changed here.
 */
package match.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemPlayersNameBinding
import app.players.PlayerUtils
import app.shared.PlayerNameFormatter
import com.misatix.winter_orb.features.common.services.graphql.PlayerData

class PlayerListAdapter(
    private val playerList: List<PlayerData>,
    private val currentPlayerId: String
) : RecyclerView.Adapter<PlayerListAdapter.PlayerViewHolder>() {

    inner class PlayerViewHolder(val binding: ItemPlayersNameBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * The player whose persona id equals currentPlayerId gets the normal-weight view, and every
     * other player gets the bold view. Both visibilities are set on each bind because recycled
     * holders keep the state of their previous row. The draft setting is read at bind time and
     * passed to the formatter.
     */
    fun bindPlayerView(holder: PlayerViewHolder, position: Int) {
        val player = playerList[position]

        if (player.personaId == currentPlayerId) {
            holder.binding.playerNameNormal.text = PlayerNameFormatter().formatPlayerData(player, PlayerUtils.isDraftEnabled())
            holder.binding.playerNameNormal.visibility = View.VISIBLE
            holder.binding.playerNameBold.visibility = View.GONE
        } else {
            holder.binding.playerNameBold.text = PlayerNameFormatter().formatPlayerData(player, PlayerUtils.isDraftEnabled())
            holder.binding.playerNameBold.visibility = View.VISIBLE
            holder.binding.playerNameNormal.visibility = View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemPlayersNameBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return PlayerViewHolder(binding)
    }

    /**
     * The count follows the current size of the shared list, but the adapter sends no change
     * notifications when that list changes.
     */
    override fun getItemCount(): Int = playerList.size

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        bindPlayerView(holder, position)
    }
}
