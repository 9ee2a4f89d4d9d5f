package app.event.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.config.AppDispatchers
import app.event.query.StartPhaseInputV2
import app.event.query.TeamResultInputV2
import app.graphql.operations.CreateNextRoundV2Mutation
import app.graphql.operations.JoinEventWithShortCodeMutation
import app.graphql.operations.RecordMatchResultV2Mutation
import app.graphql.operations.StartEventV2Mutation
import app.hostevent.HostEventFragment
import app.lobby2.PlayerLobbyFragment
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Optional
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.common.services.SyndicateMessenger.MessageDto.MessageType
import com.misatix.winter_orb.features.common.services.SyndicateMessenger.NotificationService
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import servers.Event
import servers.PlatformServer
import start.AppRun

/**
 * An event's round as its people reach it: the app runs on one person's device, signed in; the others
 * (Hal the host, the players) send the app's own operations from devices of their own. The event is
 * put on the stand-in and joined by its code. A player in the app joins it from the Play tab and is
 * moved on by the event's pushes as Hal runs it from his device; Hal in the app hosts it from the
 * Play tab's list of his events and starts it from its lobby.
 */
class Rounds(val run: AppRun = AppRun()) {
    val graphql = run.servers.graphql
    private val authModel get() = (RuntimeEnvironment.getApplication() as DaggerBaseApplication).daggerComponent.authModel

    init {
        listOf("hal" to "Hal Stone", "ana" to "Ana Vale", "bo" to "Bo Reed", "cy" to "Cy Moss", "di" to "Di Park").forEach { (name, shown) ->
            run.servers.platform.accounts["$name@example.org"] = PlatformServer.Account("$name@example.org", "secret", "persona-$name", shown).apply {
                firstName = shown.substringBefore(" "); lastName = shown.substringAfter(" ")
            }
        }
    }

    private fun grant(name: String) = authModel.loginWithPassword("$name@example.org", "secret").execute().body()!!

    /** Sends the operation from the person's own device. */
    fun <D : Mutation.Data> send(name: String, mutation: Mutation<D>): D {
        val device = ApolloClient.Builder().serverUrl(AppDispatchers.graphqlUrl)
            .addHttpHeader("Authorization", "Bearer ${grant(name).access_token}").build()
        return runBlocking { device.mutation(mutation).execute() }.dataAssertNoErrors
    }

    /** Starts the app signed in as the person, at the home screen. */
    fun start(name: String): HomeViewActivity {
        run.boot()
        authModel.setGrant(grant(name), true)
        return run.launch().until(HomeViewActivity::class.java)
    }

    /** Hal's event in the format and pairing, the players joined by its code from their devices. */
    fun event(vararg players: String, format: String = "Standard", pairing: String = "SWISS"): Event {
        val event = graphql.addEvent(createdBy = "persona-hal", format = format, pairingType = pairing)
        players.forEach { send(it, JoinEventWithShortCodeMutation(event.shortCode)) }
        return event
    }

    /** The app's player joins the event as a player does: the Play tab's join page, its code typed in; its lobby shows when [lobby]. */
    fun join(event: Event, lobby: Boolean = true) {
        SwarmSession.getInstance().setSelection(1)
        waitFor { run.current!!.findViewById<View>(R.id.joinEventLayout)?.isShown == true }
        run.current!!.findViewById<View>(R.id.joinEventLayout).performClick()
        waitFor { run.current!!.findViewById<View>(R.id.inputShortCode)?.isShown == true }
        run.current!!.findViewById<EditText>(R.id.inputShortCode).setText(event.shortCode)
        run.current!!.findViewById<View>(R.id.joinEventBtn).performClick()
        if (lobby) waitFor { screen() is PlayerLobbyFragment }
    }

    /** Hal hosts the event from the Play tab: his events' list, the event's lobby with its players, its start. */
    fun host(event: Event) {
        SwarmSession.getInstance().setSelection(11)
        waitFor { event.title in run.visibleText() }
        run.current!!.findViewById<View>(R.id.myEventCL).performClick()
        waitFor { screen() is HostEventFragment && event.registrations.all { "${it.firstName} ${it.lastName}" in run.visibleText() } }
        waitFor { run.current!!.findViewById<View>(R.id.startTournament).isEnabled }
        run.current!!.findViewById<View>(R.id.startTournament).performClick()
        settle()
    }

    /** Hal starts the event from his device, and pairs round one unless [round] is false. */
    fun begin(event: Event, round: Boolean = true) {
        send("hal", StartEventV2Mutation(StartPhaseInputV2(event.id)))
        if (round) send("hal", CreateNextRoundV2Mutation(StartPhaseInputV2(event.id)))
    }

    /** The push that the event's server sends the device. */
    fun push(event: Event, type: MessageType) {
        val message = Intent(RuntimeEnvironment.getApplication(), NotificationService::class.java)
        run.startService(message.putExtra("eventId", event.id).putExtra("type", "${type.intValue()}"))
        settle()
    }

    /** The player's device reports the player's match of the current round, as the round screen sends it. */
    fun report(event: Event, player: String, wins: Int, losses: Int) {
        val team = event.teamOf("persona-$player")!!
        val match = event.rounds.last().matches.single { team in it.teamIds }
        val other = match.teamIds.single { it != team }
        val by = Optional.present("persona-$player")
        val draws = if (wins == losses) 1 else 0
        send(player, RecordMatchResultV2Mutation(event.id, listOf(
            TeamResultInputV2(match.id, by, false, wins, losses, 0, team), TeamResultInputV2(match.id, by, false, losses, wins, draws, other))))
    }

    /** The screen in the home container. */
    fun screen() = (run.current as FragmentActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainerHomeScreen)!!

    /** Pulls the round screen's list down to refresh it. */
    fun pullToRefresh() {
        val layout = screen().requireView().findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        settle()
    }

    /** Opens the round screen's menu (its toolbar's dots) and taps the item. */
    fun menu(item: Int) {
        screen().requireView().findViewById<View>(R.id.dismissAllFragments).performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(item))
        settle(5)
    }

    fun settle(turns: Int = 15) = repeat(turns) { run.step() }

    /** Runs the app until the condition holds; fails after 30 seconds. */
    fun waitFor(condition: () -> Boolean) = run.until(condition)

    /** Runs the app until the texts show, in this order. */
    fun untilShown(vararg texts: String) = waitFor {
        val shown = run.visibleText().iterator()
        texts.all { text -> shown.asSequence().any { it == text } }
    }

    /** Taps the topmost shown view with the text, or the view that holds it, and lets the app answer. */
    fun tap(text: String) {
        fun find(view: View): View? = when {
            !view.isShown -> null
            view is TextView && view.text.toString() == text -> view
            view is ViewGroup -> (view.childCount - 1 downTo 0).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var view = find(run.current!!.window.decorView) ?: throw AssertionError("no $text in ${run.visibleText()}")
        while (!view.isClickable && view.parent is View) view = view.parent as View
        view.performClick()
        settle(5)
    }
}
