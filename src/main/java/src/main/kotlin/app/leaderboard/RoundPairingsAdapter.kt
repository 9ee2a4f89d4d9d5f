/*
 * Shows one row per match of the round the contract returns, through a classic BaseAdapter with a
 * ViewHolder pattern. getView reuses or inflates a row, then populateView clears it, writes the
 * match's names and counts, and wires the win buttons. Each tap changes the match object in place
 * and goes through updateMatchState, which hands the match to the contract and recolours the row.
 * The adapter keeps no copies of the matches, so what a row shows and what the contract holds stay
 * the same object.
 */
package app.leaderboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.resources.DrawableLoader
import app.shared.ContextColorUtils
import app.tournament.flow.TournamentRoundContract
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.tournament.models.rounds.WinterOrbMatchDto

/**
 * The host's pairings list for the current round. Tapping a player's win count moves it to the
 * next value, hands the match to the round contract and recolours the row. The list is the
 * contract's own match list, so the counts set here are the ones submitted.
 */
class RoundPairingsAdapter(
    private val tournament: TournamentRoundContract,
    private val gamesToWin: Int?,
) : BaseAdapter() {

    /**
     * Read once at construction. If the contract later returns a new round object, this adapter
     * keeps the old list. A null round gives a count of 0.
     */
    private val matches: List<WinterOrbMatchDto>? = tournament.getRound()?.matches

    /**
     * Win counts cycle from 0 up to gamesToWin, then back to 0: with 2 the count goes 0, 1, 2, 0.
     */
    private fun incrementWins(wins: Int): Int {
        val next = wins + 1
        // A null gamesToWin counts as 2. With gamesToWin 3, a count of 3 becomes 4, which is over
        // 3, so it wraps to 0.
        return if (next > (gamesToWin ?: 2)) 0 else next
    }

    /**
     * Restores the neutral look: navy panels, orange buttons, white names and the "vs" text. It
     * runs before every recolouring, so a row that was red or blue loses that colour when its
     * score drops.
     */
    private fun partialViewReset(holder: ViewHolder) {
        val res = holder.pairingListView.resources
        holder.player1View.background = DrawableLoader.getDrawable(res, R.drawable.navy_background, null)
        holder.player2View.background = DrawableLoader.getDrawable(res, R.drawable.navy_background, null)
        holder.player1Wins.background = DrawableLoader.getDrawable(res, R.drawable.orange_rounded_corners, null)
        holder.player2Wins.background = DrawableLoader.getDrawable(res, R.drawable.orange_rounded_corners, null)
        holder.player1Name.setTextColor(ContextColorUtils.getColor(holder.player1Name.context, R.color.white))
        holder.player2Name.setTextColor(ContextColorUtils.getColor(holder.player2Name.context, R.color.white))
        holder.pairingListView.background = DrawableLoader.getDrawable(res, R.drawable.navy_background, null)
        holder.vsImageView.visibility = View.GONE
        holder.vsTextView.visibility = View.VISIBLE
    }

    /**
     * Recycled rows keep old listeners and texts, so both are cleared before the row is filled.
     */
    private fun resetView(holder: ViewHolder) {
        partialViewReset(holder)
        holder.player1Wins.text = ""
        holder.player1Name.text = ""
        holder.player1Wins.isEnabled = true
        holder.player1Wins.setOnClickListener(null)
        holder.player2Name.text = ""
        holder.player2Wins.isEnabled = true
        holder.player2Wins.setOnClickListener(null)
    }

    private fun populateView(holder: ViewHolder, match: WinterOrbMatchDto) {
        resetView(holder)
        holder.player1Wins.text = match.player1Wins.toString()
        holder.player1Name.text = match.player1?.displayName
        // The listener captures this match and this holder. resetView removed the previous row's
        // listener, so a recycled row only scores the match it now shows.
        holder.player1Wins.setOnClickListener { view ->
            match.player1Wins = incrementWins(match.player1Wins)
            (view as Button).text = match.player1Wins.toString()
            updateMatchState(match, holder)
        }

        // A bye cannot be scored: both counts are shown but disabled.
        if (match.isBye == true) {
            // Returning here skips updateMatchState, so a bye is never handed to the contract by
            // this adapter and keeps the colours setupBye set.
            setupBye(holder, match)
            return
        }

        holder.player2Name.text = match.player2?.displayName
        holder.player2Wins.text = match.player2Wins.toString()
        holder.player2Wins.setOnClickListener { view ->
            match.player2Wins = incrementWins(match.player2Wins)
            (view as Button).text = match.player2Wins.toString()
            updateMatchState(match, holder)
        }

        // Binding also calls tournament.updateMatch, so the contract receives the match each time
        // its row is drawn, not only on taps.
        updateMatchState(match, holder)
    }

    private fun setupBye(holder: ViewHolder, match: WinterOrbMatchDto) {
        val context = holder.player1Name.context
        holder.player2Name.text = holder.byeText
        holder.player2Wins.isEnabled = false
        holder.player1Wins.isEnabled = false
        holder.player1Wins.text = match.player1Wins.toString()
        holder.player2Wins.text = match.player2Wins.toString()
        holder.player1Name.setTextColor(ContextColorUtils.getColor(context, R.color.mtg_orange))
        holder.player2Name.setTextColor(ContextColorUtils.getColor(context, R.color.light_grey))
        // setBackgroundColor replaces the orange drawable. partialViewReset puts that drawable
        // back when the row is rebound for another match.
        holder.player1Wins.setBackgroundColor(ContextColorUtils.getColor(context, R.color.black))
        holder.player2Wins.setBackgroundColor(ContextColorUtils.getColor(context, R.color.black))
    }

    /**
     * The contract is updated before the colours are chosen. Both sides at a winning score turn the
     * row red with the "vs" image; one side at it turns that side blue.
     */
    private fun updateMatchState(match: WinterOrbMatchDto, holder: ViewHolder) {
        tournament.updateMatch(match)

        partialViewReset(holder)
        val res = holder.pairingListView.resources
        // The contract decides what counts as a win. gamesToWin only sets where the tap cycle
        // wraps.
        val player1Won = tournament.isWinningScore(match.player1Wins)
        val player2Won = tournament.isWinningScore(match.player2Wins)
        if (player1Won && player2Won) {
            holder.player1View.background = DrawableLoader.getDrawable(res, R.drawable.red_background, null)
            holder.player2View.background = DrawableLoader.getDrawable(res, R.drawable.red_background, null)
            holder.pairingListView.background = DrawableLoader.getDrawable(res, R.drawable.red_background, null)
            holder.vsImageView.visibility = View.VISIBLE
            holder.vsTextView.visibility = View.GONE
        } else if (player1Won) {
            holder.player1View.background = DrawableLoader.getDrawable(res, R.drawable.blue_background, null)
            holder.player2View.background = DrawableLoader.getDrawable(res, R.drawable.navy_background, null)
        } else if (player2Won) {
            holder.player2View.background = DrawableLoader.getDrawable(res, R.drawable.blue_background, null)
            holder.player1View.background = DrawableLoader.getDrawable(res, R.drawable.navy_background, null)
        }
    }

    override fun getCount(): Int = matches?.size ?: 0

    override fun getItem(position: Int): WinterOrbMatchDto? = matches?.get(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder
        // A new row stores its holder in the view tag, so a recycled convertView finds its views
        // without another findViewById.
        if (convertView == null) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.pairing_list_item, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }
        getItem(position)?.let { populateView(holder, it) }
        return view
    }

    class ViewHolder(view: View) {
        /**
         * The bye label is read once per holder and reused each time that row shows a bye.
         */
        val byeText: String = view.resources.getString(R.string.bye)
        val player1Wins: Button = view.findViewById(R.id.player1Wins)
        val player1Name: TextView = view.findViewById(R.id.player1Name)
        val player2Name: TextView = view.findViewById(R.id.player2Name)
        val player2Wins: Button = view.findViewById(R.id.player2Wins)
        val player1View: LinearLayout = view.findViewById(R.id.player1View)
        val player2View: LinearLayout = view.findViewById(R.id.player2View)
        val pairingListView: LinearLayout = view.findViewById(R.id.pairingListView)
        val vsImageView: ImageView = view.findViewById(R.id.vsImageView)
        val vsTextView: TextView = view.findViewById(R.id.vsTextView)
    }
}
