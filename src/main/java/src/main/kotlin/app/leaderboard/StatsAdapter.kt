/*
 * Fills a RecyclerView with per-standing statistics: match points, a win/loss/draw record and
 * three percentage columns, with the row for the given personaId shown bold on a purple
 * background. The standings list may be null, in which case getItemCount reports zero and no row
 * is bound. onCreateViewHolder inflates item_stats_leaderboard and the holder caches its six
 * views. onBindViewHolder passes each position to bindStatsRow, which reads the list by index and
 * formats the values through StatFormatter.
 */
package app.leaderboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.eventjoin.StandingItem
import app.leaderboard2.StatFormatter
import app.shared.ContextColorUtils
import com.misatix.winter_orb.R

class StatsAdapter(
    private val standings: MutableList<StandingItem>?,
    private val personaId: String,
) : RecyclerView.Adapter<StatsAdapter.StatsViewHolder>() {

    /**
     * Works on a nullable receiver: a null standing, team or player list yields false; otherwise
     * the first case-insensitive personaId match among the team's players returns true.
     */
    private fun StandingItem?.containsPersona(personaId: String): Boolean {
        this?.team?.players?.forEach { player ->
            if (player.personaId.equals(personaId, ignoreCase = true)) {
                return true
            }
        }
        return false
    }

    fun bindStatsRow(
        holder: StatsViewHolder,
        position: Int,
    ) {
        // This is null only when standings is null, and then getItemCount is zero, so RecyclerView
        // never binds a row; the safe call keeps the nullable type compiling.
        val standing = standings?.get(position)
        val context = holder.itemView.context

        holder.standingRow.contentDescription = "standingRow_$position"

        // Each numeric percentage is turned into its string form before
        // StatFormatter.formatPercent, and the record passes wins, losses and draws by name so
        // their order cannot be mixed up.
        standing?.let { item ->
            holder.matchPoints.text = item.matchPoints.toString()
            holder.leaderboardResult.text =
                StatFormatter.formatRecord(
                    wins = item.wins,
                    losses = item.losses,
                    draws = item.draws,
                )
            holder.opponentMatchWinPercent.text =
                StatFormatter.formatPercent(item.opponentMatchWinPercentage.toString())
            holder.gameWinPercent.text =
                StatFormatter.formatPercent(item.gameWinPercentage.toString())
            holder.opponentGameWinPercent.text =
                StatFormatter.formatPercent(item.opponentGameWinPercentage.toString())
        }

        // Styles are reset in both branches because holders are recycled; dropping the else branch
        // would leave a previously highlighted row bold and purple for another player.
        if (standing.containsPersona(personaId)) {
            holder.standingRow.setBackgroundColor(
                ContextColorUtils.getColor(context, R.color.selected_purple_background),
            )
            holder.matchPoints.setTextAppearance(R.style.opensans_regular_16sp_bold)
            holder.leaderboardResult.setTextAppearance(R.style.opensans_regular_16sp_bold)
            holder.opponentMatchWinPercent.setTextAppearance(R.style.opensans_regular_16sp_bold)
            holder.gameWinPercent.setTextAppearance(R.style.opensans_regular_16sp_bold)
            holder.opponentGameWinPercent.setTextAppearance(R.style.opensans_regular_16sp_bold)
        } else {
            holder.standingRow.setBackgroundColor(
                ContextColorUtils.getColor(context, R.color.transparent),
            )
            holder.matchPoints.setTextAppearance(R.style.opensans_regular_16sp)
            holder.leaderboardResult.setTextAppearance(R.style.opensans_regular_16sp)
            holder.opponentMatchWinPercent.setTextAppearance(R.style.opensans_regular_16sp)
            holder.gameWinPercent.setTextAppearance(R.style.opensans_regular_16sp)
            holder.opponentGameWinPercent.setTextAppearance(R.style.opensans_regular_16sp)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): StatsViewHolder = StatsViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.item_stats_leaderboard,
            parent,
            false,
        ),
    )

    override fun onBindViewHolder(
        holder: StatsViewHolder,
        position: Int,
    ) = bindStatsRow(holder, position)

    override fun getItemCount(): Int = standings?.size ?: 0

    class StatsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val standingRow: LinearLayout = itemView.findViewById(R.id.standingRow)
        val matchPoints: TextView = itemView.findViewById(R.id.matchPoints)
        val leaderboardResult: TextView = itemView.findViewById(R.id.leaderboardResult)
        val opponentMatchWinPercent: TextView = itemView.findViewById(R.id.opponentMatchWinPercent)
        val gameWinPercent: TextView = itemView.findViewById(R.id.gameWinPercent)
        val opponentGameWinPercent: TextView = itemView.findViewById(R.id.opponentGameWinPercent)
    }
}
