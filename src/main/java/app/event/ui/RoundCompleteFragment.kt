/*
 * Shows the outcome of a finished round. newInstance stores a RoundResultArgs in the arguments,
 * and onCreateView reads it back to fill player names, scores and a description whose wording
 * depends on whether the current match from SessionStore is certified. Two NotificationCenter
 * streams, observed against the view lifecycle, drive a countdown: timerInfo goes to
 * TimerDisplayHelper, and timerDisplay sets the icon, time and paused background. Dagger injects
 * authModel in onAttach, and onViewCreated needs it to start the timer. On each resume the ranking
 * cache is queried for the current round, and MatchEndStateHolder is updated when the query
 * returns true.
 */
package app.event.ui

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.auth.AuthModel
import app.databinding.RoundCompleteBaseBinding
import app.eventjoin.JoinFlowObject
import app.leaderboard2.RankingCache
import app.navigation.SessionStore
import app.shared.SnackbarHelper
import app.timer.NotificationCenter
import app.timer.TimerDisplay
import app.timer.TimerDisplayHelper
import app.timer.TimerInfo
import app.timer.TimerManager
import app.resources.DrawableLoader
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import pairing.MatchEndStateHolder
import java.util.Locale
import javax.inject.Inject

class RoundCompleteFragment : Fragment() {
    /**
     * Set in onCreateView; every access is null-safe, so updates arriving without a view do
     * nothing.
     */
    private var binding: RoundCompleteBaseBinding? = null

    @Inject
    lateinit var authModel: AuthModel

    /**
     * Re-read from SessionStore on every access, so each use sees the latest join flow value. A
     * null value gives null, and a value of another type makes the cast throw.
     */
    private val currentMatch: JoinFlowObject?
        get() =
                SessionStore
                        .joinFlow
                        .value as JoinFlowObject?


    private fun dispatchEvent(timerInfo: TimerInfo) {
        // Nothing happens while the fragment has no activity.
        activity?.let { TimerDisplayHelper().updateTimerDisplay(timerInfo, it) }
    }

    /**
     * Renders one TimerDisplay: a non-empty text sets the icon and time, and the pause icon also
     * adds the paused rounded background that showTimerToast tests.
     */
    private fun updateTimer(timerToShowObject: TimerDisplay) {
        activity?.let { activity ->
            if (!timerToShowObject.text.equals("",true)) {
                binding?.timerLayout?.timerIcon?.setImageDrawable(DrawableLoader.getDrawable(activity.resources, timerToShowObject.iconRes, null))
                binding?.timerLayout?.timerTimeLeft?.text = timerToShowObject.text
                if (timerToShowObject.iconRes == R.drawable.ic_pause_icon) {
                    binding?.timerLayout?.timerRoot?.background =
                        DrawableLoader.getDrawable(
                            resources,
                            R.drawable.timer_paused_background_rounded_corners,
                            null,
                        )
                } else {
                    binding?.timerLayout?.timerRoot?.background = null
                }
            } else {
                // An empty timer text clears the icon, the time and the root background.
                binding?.timerLayout?.timerIcon?.setImageDrawable(null)
                binding?.timerLayout?.timerTimeLeft?.text = ""
                binding?.timerLayout?.timerRoot?.background = null
            }
        }
    }

    /**
     * Shows the snackbar only while the timer root has a background; within this class that
     * background is set only for the pause icon. The view argument is unused.
     */
    private fun showTimerToast(v: View) {
        if (binding?.timerLayout?.timerRoot?.background != null) {
            SnackbarHelper.showShortSnackbar(
                binding?.root,
                R.string.timer_toast_message
            )
        }
    }

    /**
     * Builds the round caption. Rounds beyond minRounds are named by distance from it: with
     * minRounds 5, round 6 gives the quarterfinal, 7 the semifinal, and 8 or later the final.
     * Otherwise, or with no activity, the plain number is used, so round 3 gives the phase text
     * with "3".
     */
    private val roundText: String
        get() {
            var roundText = ""
            val roundState = currentMatch?.gameStateV2Object
            // Missing game state counts as round 1 and a missing minRounds as 1, so the default
            // caption reads round 1.
            val currentRound = roundState?.currentRoundNumber?: 1
            // If current round greater then Quarter/Semi/Final's starting round number
            if (currentRound > roundState?.minRounds?: 1 ) {
                activity?.let { activity ->
                    roundText =
                        when(currentRound - (roundState?.minRounds?: 1) ) {
                            // If current round is the quarterfinal round.
                            1 -> activity.resources.getString(R.string.quarterfinal_round)
                            // If the current round is the semifinal round.
                            2 -> activity.resources.getString(R.string.semifinal_round)
                            // Otherwise, it's the final round
                            else -> activity.resources.getString(R.string.final_round)
                        }
                    // The phase name goes into the same round_completed_phase format used for
                    // plain numbers below.
                    roundText =
                        getString(
                            R.string.round_completed_phase,
                            roundText
                        )
                    // Returning here keeps the numeric caption below from replacing the phase
                    // name.
                    return roundText
                }
            }


            roundText =
                getString(
                    R.string.round_completed_phase,
                    currentRound.toString()
                )

            return roundText
        }

    private fun bindLosingPlayer(roundResult: RoundResultArgs) {
        binding?.loserPlayerName?.text = roundResult.getLosingPlayerName()
        binding?.loserPlayerScore?.text = roundResult.getLosingPlayerScore()
    }

    private fun bindWinningPlayer(roundResult: RoundResultArgs) {
        binding?.winningPlayerName?.text = roundResult.getWinningPlayerName()
        binding?.winningPlayerScore?.text = roundResult.getWinningPlayerScore()
    }

    /**
     * Fills authModel for onViewCreated; the cast throws if the host's application is not a
     * DaggerBaseApplication.
     */
    override fun onAttach(context: Context) {
        (activity?.applicationContext as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RoundCompleteBaseBinding.inflate(layoutInflater, container, false)

        arguments?.let {
            // From Android 13 the typed getParcelable overload is used, and older versions use the
            // deprecated untyped one; both give null when the key is absent.
            val roundResult =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(ARG_ROUND_COMPLETE_ARGS, RoundResultArgs::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<RoundResultArgs>(ARG_ROUND_COMPLETE_ARGS)
                }
            // Nothing is bound unless both the current match and the parsed result exist; the
            // views then keep their layout defaults.
            currentMatch?.let { join ->
                roundResult?.let { round ->
                    if (MatchStatus.isMatchCertified(join)) {
                        // For a tie or bye the victory label keeps whatever visibility the layout
                        // gives it.
                        if (round.getWinLossTieBye() == "win" || round.getWinLossTieBye() == "loss"
                        ) {
                            binding?.victoryLabel?.visibility = View.VISIBLE
                        }
                        bindWinningPlayer(round)
                        bindLosingPlayer(round)

                        binding?.roundDescription?.text = roundText
                        // new text for game complete
                        binding?.nextRoundText?.setText(R.string.next_round_loading)
                    } else {
                        // Any value other than win, loss or tie, including an empty string, is
                        // shown as the bye text, upper-cased in the default locale.
                        when (round.getWinLossTieBye()) {
                            "win", "loss" -> {
                                binding?.roundDescription?.setText(R.string.defeats)
                            }
                            "tie" -> {
                                binding?.roundDescription?.setText(R.string.draws)
                            }
                            else -> {
                                binding?.roundDescription?.text=getString(R.string.bye).uppercase(Locale.getDefault())
                            }
                        }
                        // Update winning and losing player display values
                        bindWinningPlayer(round)
                        bindLosingPlayer(round)
                        binding?.victoryLabel?.visibility = View.GONE
                        binding?.nextRoundText?.setText(R.string.wait_for_round_end)
                    }
                }
            }
        }

        // Tying both observers to viewLifecycleOwner stops delivery once the view is destroyed.
        NotificationCenter.timerInfo.observe(viewLifecycleOwner) { timerInfo ->
            dispatchEvent(timerInfo)
        }

        NotificationCenter.timerDisplay.observe(viewLifecycleOwner) { timerDisplay ->
            updateTimer(timerDisplay)
        }

        binding?.timerLayout?.timerRoot?.setOnClickListener {
            showTimerToast(it)
        }

        return binding?.root
    }

    override fun onDestroyView() {
        // Removal happens before super so the view lifecycle owner is still available.
        NotificationCenter.timerInfo.removeObservers(viewLifecycleOwner)
        NotificationCenter.timerDisplay.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The round number falls back to 0 without game state; only a true result from
        // RankingCache.rankValue triggers the ended-state update.
        currentMatch?.let { match ->
            val pairingNumber = match.gameStateV2Object?.currentRoundNumber ?: 0

            val rankReceived = RankingCache.rankValue(
                match.joinEventObject.eventId,
                pairingNumber,false
            )

            if (rankReceived)
                MatchEndStateHolder.instance.updateEndedState(
                    match,
                    false
                )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Depends on authModel having been injected in onAttach.
        TimerManager.startTimerIfActive(activity, authModel)
    }

    companion object {
        /**
         * Key shared by newInstance and onCreateView; the result is only found if both use it.
         */
        private const val ARG_ROUND_COMPLETE_ARGS = "roundCompleteArgs"

        /**
         * Putting the result in the arguments lets it survive when the system recreates the
         * fragment.
         */
        fun newInstance(
            args: RoundResultArgs,
        ): RoundCompleteFragment {
            val rcf = RoundCompleteFragment()
            val bundle = Bundle()
            bundle.putParcelable(
                ARG_ROUND_COMPLETE_ARGS,
                args
            )
            rcf.arguments = bundle
            return rcf
        }
    }
}
