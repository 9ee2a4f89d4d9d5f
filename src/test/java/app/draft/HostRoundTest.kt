package app.draft

import androidx.recyclerview.widget.RecyclerView
import app.event.ui.Rounds
import com.misatix.winter_orb.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import servers.Event
import start.DeviceTestRunner

/** Jobs E11, E13 and E14 from the host's device: the round screen, certification, drops, the end, the draft. */
@RunWith(DeviceTestRunner::class)
@LazyApplication(LazyLoad.ON)
class HostRoundTest {
    private val rounds = Rounds()

    @After
    fun close() = rounds.run.close()

    /** Hal's device at the first screen of his event, started from its lobby. */
    private fun hosting(vararg players: String, format: String = "Standard"): Event {
        // The event and its players are there before Hal opens the app (his events list loads at its start).
        rounds.run.boot()
        val event = rounds.event(*players, format = format)
        rounds.start("hal")
        rounds.host(event)
        return event
    }

    @Test
    fun theHostCertifiesTheRoundAndStartsTheNext() {
        val event = hosting("ana", "bo", "cy", "di")
        rounds.untilShown("Current round: 1", "Ana Vale", "0", "vs", "Bo Reed", "0")
        // Round one's timer started with it.
        assertEquals("RUNNING", rounds.graphql.timers.getValue(event.rounds[0].timerId!!).state)
        rounds.report(event, "ana", 2, 0)
        rounds.report(event, "cy", 1, 1)
        rounds.pullToRefresh()
        rounds.untilShown("Ana Vale", "2", "vs", "Bo Reed", "0", "Cy Moss", "1", "vs", "Di Park", "1")
        rounds.tap("Start next round: 2 2")
        // One match is drawn: the host confirms it.
        rounds.untilShown("Draws header message", "Confirm")
        rounds.tap("Confirm")
        rounds.untilShown("Final round", "Ana Vale", "vs", "Cy Moss", "Di Park", "vs", "Bo Reed", "Submit final round results")
        assertTrue(event.rounds[0].isCertified)
        assertEquals(2, event.rounds.size)

        rounds.tap("Standings")
        rounds.tap("Ranking selector")
        rounds.untilShown("Ana Vale", "1", "Cy Moss", "2", "Di Park", "3", "Bo Reed", "4")
    }

    @Test
    fun theHostDropsAPlayer() {
        val event = hosting("ana", "bo", "cy")
        rounds.untilShown("Current round: 1")
        rounds.menu(R.id.menuItemObsaRex)
        rounds.tap("Bo Reed")
        rounds.tap("Confirm")
        rounds.tap("Confirm")
        rounds.waitFor { event.drops.isNotEmpty() }
        assertEquals(setOf(event.teamOf("persona-bo")), event.drops.keys)
        rounds.untilShown("Current round: 1", "Ana Vale", "vs", "Bo Reed")
        // A second drop leaves both dropped players off the list.
        rounds.menu(R.id.menuItemObsaRex)
        rounds.tap("Cy Moss")
        rounds.tap("Confirm")
        rounds.tap("Confirm")
        rounds.waitFor { event.drops.size == 2 }
        rounds.menu(R.id.menuItemObsaRex)
        assertEquals(1, rounds.run.current!!.findViewById<RecyclerView>(R.id.registeredPlayersList).adapter!!.itemCount)
    }

    @Test
    fun theHostSubmitsTheFinalRoundAndTheEventEnds() {
        // Three players play two rounds; Cy has round one's bye.
        val event = hosting("ana", "bo", "cy")
        rounds.untilShown("Current round: 1", "Cy Moss", "Bye")
        rounds.report(event, "ana", 2, 1)
        rounds.pullToRefresh()
        rounds.tap("Start next round: 2 2")
        rounds.untilShown("Final round", "Ana Vale", "vs", "Cy Moss")
        rounds.report(event, "ana", 2, 0)
        rounds.pullToRefresh()
        rounds.tap("Submit final round results")
        rounds.untilShown("Event complete", "Tournament ended")
        assertEquals(listOf("ENDED", true, true), listOf(event.status) + event.rounds.map { it.isCertified })
    }

    @Test
    fun aDraftSeatsItsPodThenDeckBuildingThenRoundOne() {
        val event = hosting("ana", "bo", "cy", format = "Booster Draft")
        rounds.untilShown("Draft", "Ana Vale", "Bo Reed", "Cy Moss", "Go to deck building")
        rounds.tap("Go to deck building")
        rounds.untilShown("Deck building", "Go to round")
        assertEquals("DRAFTING", event.status)
        rounds.tap("Go to round")
        rounds.untilShown("Current round: 1", "Ana Vale", "vs", "Bo Reed", "Cy Moss", "vs", "Bye")
        assertEquals("DELETED", rounds.graphql.timers.getValue(event.draftTimer!!).state)
    }
}
