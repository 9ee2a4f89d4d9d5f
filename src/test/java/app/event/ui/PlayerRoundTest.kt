/*
 * Drives the app on one player's device through an event's rounds while the host and the other
 * players act through the servers. `atRoundOne` signs the player in, creates the event with the
 * other players already joined, joins it through the app, has the host start and pair it, and
 * sends the round-start push. Each test then changes something on the servers first (a reported
 * result, a host mutation, a timer state) and sends the matching push after it. It waits on
 * visible text, or on server state, before the next step. The single `Rounds` holds the app run
 * and its servers for the test.
 */
package app.event.ui

import android.view.View
import android.widget.TextView
import app.event.query.StartPhaseInputV2
import app.graphql.operations.CreateNextRoundV2Mutation
import app.graphql.operations.EndEventV2Mutation
import app.graphql.operations.SubmitResultsAndCertifyRoundV2Mutation
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.SyndicateMessenger.MessageDto.MessageType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import servers.Event
import start.DeviceTestRunner
import java.time.Instant

/** Jobs E9-E12 and E14 from a player's device: the round screen, its results, end screens, standings, timer and deck building. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class PlayerRoundTest {
    /**
     * JUnit makes a new instance for each test, and `Rounds()` builds a new `AppRun`, so no test
     * sees another's app or server state.
     */
    private val rounds = Rounds()

    /**
     * Closes the app run after every test, including failed ones.
     */
    @After
    fun close() = rounds.run.close()

    /** The player's device at round one: joined from the Play tab, the round begun by Hal and pushed to it. */
    private fun atRoundOne(player: String, vararg others: String): Event {
        // Signing in comes first: `start` boots the run that the event and the join then use.
        rounds.start(player)
        // The other players join by code from their own devices before the app's player does.
        val event = rounds.event(*others)
        rounds.join(event)
        rounds.begin(event)
        // The push is sent only after `begin` has paired the round on the server.
        rounds.push(event, MessageType.ROUND_STARTED)
        rounds.untilShown("Table 1", "Submit")
        return event
    }

    @Test
    fun theOpponentConfirmsAReportedWinAndTheStandingsChange() {
        val event = atRoundOne("bo", "ana")
        // `report` records both sides of the match, so the reported 2-1 win is also the app
        // player's 1-2 loss, which the push brings to the screen.
        rounds.report(event, "ana", 2, 1)
        rounds.push(event, MessageType.RESULT_SUBMITTED)
        rounds.untilShown("You lost 1-2", "Confirm")
        rounds.tap("Confirm")
        rounds.untilShown("Ana Vale", "2-1-0", "Defeats", "Bo Reed", "1-2-0")

        // The host's device certifies round one with an empty list of extra results; the push that
        // follows tells the app.
        rounds.send("hal", SubmitResultsAndCertifyRoundV2Mutation(event.id, emptyList()))
        rounds.push(event, MessageType.ROUND_CERTIFIED)
        rounds.untilShown("Standings")
        rounds.tap("Standings")
        // Bo's own standing: no points, second, no wins and one loss.
        rounds.untilShown("As of round 1", "0", "2", "0-1-0")
    }

    @Test
    fun aDrawEnteredOnTheCountersIsSubmitted() {
        val event = atRoundOne("ana", "bo")
        // The two score counters are reached through the current screen's view.
        val counters = rounds.screen().requireView()
        // One tap on each counter's increase button gives 1-1. The app's own Submit then sends it
        // as a draw, without `report`.
        listOf(R.id.playerCounter, R.id.opponentCounter).forEach {
            counters.findViewById<View>(it).findViewById<View>(R.id.increaseBtn).performClick()
        }
        rounds.tap("Submit")
        rounds.untilShown("You draw 1-1", "Confirm")
        rounds.tap("Confirm")
        rounds.untilShown("Ana Vale", "1-1-0", "Bo Reed", "1-1-0")
        // Both players' round-one standings count one draw each.
        assertEquals(listOf(1, 1), event.standings(1).map { it.draws })
    }

    @Test
    fun aPlayerWhoDropsSeesTheDropAndPlaysTheNextEvent() {
        val event = atRoundOne("ana", "bo")
        rounds.menu(R.id.menuItemDropFromEvent)
        rounds.tap("Confirm")
        rounds.untilShown("Thanks for playing", "Player has dropped from event")
        // Drops are keyed by team, so the dropped player is checked through the team of their
        // persona.
        assertEquals(setOf(event.teamOf("persona-ana")), event.drops.keys)

        // After leaving the dropped event, the same player joins a new event and reaches its
        // round.
        rounds.tap("Return home")
        val next = rounds.event("cy")
        rounds.join(next)
        rounds.begin(next)
        rounds.push(next, MessageType.ROUND_STARTED)
        rounds.untilShown("Table 1", "Ana Vale", "Cy Moss", "Submit")
    }

    @Test
    fun theTimerCountsDownFromTheServersTimeAndFollowsItsUpdates() {
        // Built step by step rather than with `atRoundOne`, because the timer has to be set after
        // pairing and before the push.
        rounds.start("ana")
        val event = rounds.event("bo")
        rounds.join(event)
        rounds.begin(event)
        val timer = event.rounds[0].timerId!!
        // Twenty minutes that started five minutes ago.
        rounds.graphql.setTimer(timer, "RUNNING", 20 * 60_000L, Instant.now().minusSeconds(300))
        rounds.push(event, MessageType.ROUND_STARTED)
        // Twenty minutes minus the five already gone leaves 15:00, and a few seconds of running
        // gives a text such as "14:58".
        rounds.waitFor { rounds.run.visibleText().any { it.startsWith("14:5") } }
        // The screen's loads end; each page it builds follows the timer anew (fetch, then subscribe).
        rounds.settle()
        // Exactly one subscription to timer updates once the screen has settled.
        rounds.waitFor { rounds.graphql.subscribed("timerUpdated") == 1 }
        rounds.graphql.setTimer(timer, "HALTED")
        rounds.untilShown("Timer paused text")
        // Still one subscription after the page follows the halted timer anew, so the
        // subscriptions do not add up.
        rounds.waitFor { rounds.graphql.subscribed("timerUpdated") == 1 }
        // Three minutes from now shows as 02:5x once a few seconds have passed.
        rounds.graphql.setTimer(timer, "RUNNING", 3 * 60_000L, Instant.now())
        rounds.waitFor { rounds.run.visibleText().any { it.startsWith("02:5") } }
    }

    @Test
    fun aPlayerWhoLosesASingleEliminationRoundIsEliminated() {
        rounds.start("bo")
        // Four players in single elimination give two matches in round one.
        val event = rounds.event("ana", "cy", "di", pairing = "SINGLE_ELIMINATION")
        rounds.join(event)
        rounds.begin(event)
        rounds.push(event, MessageType.ROUND_STARTED)
        // Ana meets Cy, Di meets Bo; a draw can't be entered.
        rounds.untilShown("Table 2", "Bo Reed", "Di Park", "Illegal score detected")
        // The first player beats the third 2-0 and the fourth beats the app's player 2-1. Only the
        // two winners go on to the next round.
        rounds.report(event, "ana", 2, 0)
        rounds.report(event, "di", 2, 1)
        rounds.send("hal", SubmitResultsAndCertifyRoundV2Mutation(event.id, emptyList()))
        rounds.send("hal", CreateNextRoundV2Mutation(StartPhaseInputV2(event.id)))
        rounds.push(event, MessageType.ROUND_STARTED)
        // Two players are left, so round two is the final, and the losing player sees the
        // elimination page.
        rounds.untilShown("Final round", "Eliminated", "You have been eliminated", "Join another event")
    }

    @Test
    fun aSealedDeckPlayerSeesTheirSeatAndTheDeckBuildingTimer() {
        rounds.start("ana")
        val event = rounds.event("bo", format = "Sealed Deck")
        rounds.join(event)
        // `round = false` starts the event without pairing a round, leaving it in deck building.
        rounds.begin(event, round = false)
        // EVENT_STARTED, not ROUND_STARTED, since no round exists yet.
        rounds.push(event, MessageType.EVENT_STARTED)
        // Thirty minutes of deck building, counting down (a slow machine shows it later); Ana has the second seat.
        rounds.waitFor { rounds.run.visibleText().any { Regex("2[0-9]:[0-5][0-9]").matches(it) } }
        rounds.untilShown("Deck building", "Table 2")
        // Halting the deck building timer on the server must show the paused text.
        rounds.graphql.setTimer(event.deckTimer!!, "HALTED")
        rounds.untilShown("Timer paused text")
    }

    @Test
    fun aPlayerWhoJoinsDuringRoundOneWaitsWithTheTimerAndIsPairedInRoundTwo() {
        // Three players join by code and round one is paired among them: two meet and one has the
        // bye. Only then does the app's player join.
        rounds.start("cy")
        // Ana meets Bo and Di has the bye; Cy joins once round one has begun.
        val event = rounds.event("ana", "bo", "di")
        rounds.begin(event)
        // `lobby = false` because the join lands on the late registration page, not the lobby.
        rounds.join(event, lobby = false)
        // The late-registration page shows round one's timer.
        rounds.waitFor {
            // Only a resumed late registration fragment among the screen's children counts.
            val late = rounds.screen().childFragmentManager.fragments.firstOrNull { it is LateRegistrationFragment && it.isResumed }
            val time = late?.view?.findViewById<TextView>(R.id.timerTimeLeft)
            // The time must be shown and read as two digits, a colon and valid seconds, such as
            // "27:04".
            time?.isShown == true && Regex("[0-9]{2}:[0-5][0-9]").matches(time.text)
        }

        // With the result reported, the host certifies and pairs round two, and the late player is
        // now paired at table 2.
        rounds.report(event, "ana", 2, 0)
        rounds.send("hal", SubmitResultsAndCertifyRoundV2Mutation(event.id, emptyList()))
        rounds.send("hal", CreateNextRoundV2Mutation(StartPhaseInputV2(event.id)))
        rounds.push(event, MessageType.ROUND_STARTED)
        rounds.untilShown("Table 2", "Cy Moss", "Bo Reed", "Submit")
    }

    @Test
    fun thePlayersSeeTheEndOfTheEvent() {
        val event = atRoundOne("ana", "bo")
        // The host ends the event from his device in the middle of round one.
        rounds.send("hal", EndEventV2Mutation(event.id))
        rounds.push(event, MessageType.EVENT_ENDED)
        rounds.untilShown("Event complete", "Thanks for playing")
        // The end screen must leave no Submit button visible.
        assertTrue(rounds.run.visibleText().none { it == "Submit" })
    }
}
