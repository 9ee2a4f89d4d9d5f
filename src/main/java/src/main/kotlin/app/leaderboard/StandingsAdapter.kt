/*
 * Renders one leaderboard row per StandingItem in a RecyclerView, showing the rank and a formatted
 * player or team name, and highlights any row whose team includes the given personaId.
 * onCreateViewHolder inflates item_name_leaderboard, and the holder looks up its four views once.
 * onBindViewHolder hands each position to bindStandingRow, which reads the shared standings list
 * by index. The singlePlayer flag, fixed at construction, decides for every row whether the name
 * comes from the first player alone or from the whole team.
 */
package app.leaderboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.eventjoin.StandingItem
import app.players.PlayerUtils
import app.shared.ContextColorUtils
import app.shared.PlayerNameFormatter
import com.misatix.winter_orb.R

class StandingsAdapter(
    private val standings: MutableList<StandingItem>,
    private val personaId: String,
    private val singlePlayer: Boolean,
) : RecyclerView.Adapter<StandingsAdapter.StandingsViewHolder>() {

    /**
     * Compares personaId with each player of the team, ignoring case, so "AB12" and "ab12" count
     * as the same persona; it returns true at the first match and false for a team with no
     * players.
     */
    private fun StandingItem.containsPersona(personaId: String): Boolean {
        team.players.forEach { player ->
            if (player.personaId.equals(personaId, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    fun bindStandingRow(
        holder: StandingsViewHolder,
        position: Int,
    ) {
        val standing = standings[position]
        val context = holder.rank.context
        // Labels each row by its position, so the fourth item gets "standingRow_3".
        holder.standingRow.contentDescription = "standingRow_$position"
        holder.rank.text = standing.rank.toString()

        holder.playerName.text =
            if (singlePlayer) {
                PlayerNameFormatter().formatPlayerData(
                    standing.team.players[0],
                    PlayerUtils.isFeatureEnabled(),
                )
            } else {
                PlayerNameFormatter().formatTeam(
                    PlayerUtils.isDraftEnabled(),
                    standing.team,
                )
            }

        // Both branches set every style and color because holders are reused: without the else
        // branch, a row recycled from the highlighted persona would keep its bold text and purple
        // background.
        if (standing.containsPersona(personaId)) {
            holder.playerName.setTextAppearance(R.style.opensans_regular_16sp_bold)
            holder.rank.setTextAppearance(R.style.opensans_regular_16sp_bold)
            holder.standingRow.setBackgroundColor(
                ContextColorUtils.getColor(context, R.color.selected_purple_background),
            )
            holder.separatorView.setBackgroundColor(
                ContextColorUtils.getColor(context, R.color.selected_purple_background),
            )
        } else {
            holder.playerName.setTextAppearance(R.style.opensans_regular_16sp)
            holder.rank.setTextAppearance(R.style.opensans_regular_16sp)
            holder.standingRow.setBackgroundColor(
                ContextColorUtils.getColor(context, R.color.transparent),
            )
            holder.separatorView.setBackgroundColor(
                ContextColorUtils.getColor(context, R.color.white_text),
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): StandingsViewHolder = StandingsViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_name_leaderboard,
            parent,
            false,
        ),
    )

    override fun onBindViewHolder(
        holder: StandingsViewHolder,
        position: Int,
    ) = bindStandingRow(holder, position)

    override fun getItemCount(): Int = standings.size

    class StandingsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val standingRow: LinearLayout = itemView.findViewById(R.id.standingRow)
        val separatorView: View = itemView.findViewById(R.id.leaderBoardSeparatorView)
        val playerName: TextView = itemView.findViewById(R.id.playerName)
        val rank: TextView = itemView.findViewById(R.id.rank)
    }
}
