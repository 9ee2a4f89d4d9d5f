/*
 * Provides a base activity whose side drawer, toolbar and menu rows are shared by the screens that
 * extend it, and tears down event and session state on logout or account deletion. onCreate
 * injects the dependencies and registers the result launcher, and setupDrawer (directly or through
 * setNavContentView) then looks up every drawer view and wires its click handlers. Rows either put
 * a fragment into fragmentContainerHomeScreen, usually hiding the toolbar and locking the drawer
 * through setDrawerEnabled(false), or open LogInActivity through launcher. Session state lives in
 * shared LiveData holders (SessionStore, EventNavigator, DeepLinkJoiner, AppState, AlertManager),
 * which the logout paths clear only after endActiveEvent has read the hosted event. Unread content
 * card counts from Braze reach the drawer and toolbar badges through a subscription kept in
 * contentCardsSubscriber and removed in onDestroy.
 */
package com.misatix.winter_orb.features.common.navigation

import app.event.ui.MatchStatus
import app.privacy.PrivacyManager
import base.BaseActivity
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.braze.Braze
import com.braze.events.ContentCardsUpdatedEvent
import com.braze.events.IEventSubscriber
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.dradaria.DradaRiaAnalytics
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.common.services.graphql.PlayerData
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import home.NavigationTracker
import app.alert.AlertScreens
import app.alert.ConfirmAction
import app.auth.AuthModel
import app.cardsearch.CardResultsFragment
import app.carddetail.CardDetailsFragment
import app.events2.EventReporter
import app.events4.AlertManager
import app.events4.LoadingState
import app.eventjoin.DeepLinkJoiner
import app.eventjoin.EventNavigator
import app.eventjoin.HostFlowObject
import app.eventjoin.JoinFlowObject
import app.eventjoin.MatchData
import app.eventjoin.TeamAndResult
import app.eventjoin.TournamentApi2
import app.navigation.AppState
import app.navigation.SessionStore
import app.push.OnboardingCallback
import app.settings.marketing.MarketingSettingsFragment
import app.tournament.flow.TournamentRoundContract
import analytics.FirebaseEventTracker
import playerprofile.AnalyticsEventLogger
import playerprofile.InboxFragment
import playerprofile.ProfileFragment
import app.config.ConfigRepository
import javax.inject.Inject

/**
 * Open so that screens such as HomeViewActivity inherit the drawer; several branches below test
 * whether this is a HomeViewActivity to choose what they do.
 */
open class NavigationDrawerActivity : BaseActivity() {
  @Inject
  @JvmField
  var onboardingCallback: OnboardingCallback? = null
  /**
   * Set only by setupDrawer; before that, every drawer call through the safe call does nothing.
   */
  private var drawerLayout: DrawerLayout? = null
  @Inject
  @JvmField
  var authModel: AuthModel? = null
  @Inject
  @JvmField
  var tournamentRound: TournamentRoundContract? = null
  @Inject
  @JvmField
  var configRepository: ConfigRepository? = null
  /**
   * The login row's icon and two labels; updateAccountViewVisibility switches them by account
   * type, and the loginReg click handler reads which label is visible to choose between logging in
   * and logging out.
   */
  private var loginImageView: ImageView? = null
  private var logInText: TextView? = null
  private var logOutText: TextView? = null
  private var toolbar: Toolbar? = null
  /**
   * deleteAccount, shadow5, settings and shadow2 are shown only for a registered account and
   * hidden for an anonymous one.
   */
  private var deleteAccount: ConstraintLayout? = null
  private var shadow5: View? = null

  private var settings: ConstraintLayout? = null
  private var shadow2: View? = null
  /**
   * Registered in onCreate because registerForActivityResult must be called before the activity
   * reaches the started state; setupDrawer runs too late for that.
   */
  private var launcher: ActivityResultLauncher<Intent>? = null
  /**
   * Kept so that a repeated setupDrawer call and onDestroy can remove the exact subscriber that
   * was registered.
   */
  private var contentCardsSubscriber: IEventSubscriber<ContentCardsUpdatedEvent>? = null
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    (this.application as DaggerBaseApplication).daggerComponent.inject(this)
    launcher = registerForActivityResult(
      ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
      if (result.resultCode == 1) {
        drawerLayout?.closeDrawer(GravityCompat.END)
      }
    }
  }

  override fun onDestroy() {
    // The subscriber's lambda captures this activity, so it is removed here; otherwise Braze would
    // keep calling into a destroyed activity.
    contentCardsSubscriber?.let {
      Braze.getInstance(this).removeSingleSubscription(it, ContentCardsUpdatedEvent::class.java)
    }
    contentCardsSubscriber = null
    super.onDestroy()
  }



  /**
   * Handles requests started with startActivityForResult elsewhere, not launcher results, which go
   * to the callback in onCreate. Code 1 only closes the drawer, and code 123 ends the hosted event
   * when the result is RESULT_OK; the drawer closes either way.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == 1) {
      drawerLayout?.closeDrawer(GravityCompat.END)
    }
    if (requestCode == 123) {
      if (resultCode == Activity.RESULT_OK) {
        endActiveEvent()
      }

      // And close the drawer
      drawerLayout?.closeDrawer(GravityCompat.END)
    }
  }

  /**
   * Removes each added card detail or card results fragment in its own transaction, then undoes
   * setDrawerEnabled(false). commitAllowingStateLoss lets this run after onSaveInstanceState
   * without throwing.
   */
  fun removeDetailFragments() {
    val fragments = this.supportFragmentManager.fragments
    for (fragment: Fragment in fragments) {
      if ((fragment is CardDetailsFragment || fragment is CardResultsFragment) && fragment.isAdded) {
        this.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
      }
    }
    setDrawerEnabled(true)
  }

  /**
   * The account type is compared ignoring case. A null authModel or any other type matches neither
   * branch and leaves the views as they were.
   */
  private fun updateAccountViewVisibility() {
    if (authModel?.accountType.equals("REGISTERED", ignoreCase = true)) {
      logOutText?.visibility = View.VISIBLE
      logInText?.visibility = View.GONE
      loginImageView?.setImageResource(R.drawable.ic_log_out_icon)
      deleteAccount?.visibility = View.VISIBLE
      shadow5?.visibility = View.VISIBLE
      settings?.visibility = View.VISIBLE
      shadow2?.visibility = View.VISIBLE
    } else if (authModel?.accountType.equals("ANONYMOUS", ignoreCase = true)) {
      logInText?.visibility = View.VISIBLE
      loginImageView?.setImageResource(R.drawable.ic_log_in_icon)
      logOutText?.visibility = View.GONE
      deleteAccount?.visibility = View.GONE
      shadow5?.visibility = View.GONE
      settings?.visibility = View.GONE
      shadow2?.visibility = View.GONE
    }
  }

  /**
   * The four flow holders are set to null before LogInActivity opens. postValue applies on the
   * main thread later, so observers see null only after this method returns.
   */
  fun clearSessionAndLaunchLogin() {

      DeepLinkJoiner.joinFlowData.postValue(null)
      EventNavigator.eventState.postValue(null)
      SessionStore.hostFlow.postValue(null)
      SessionStore.joinFlow.postValue(null)
      closeDrawer()

    val logInIntent = Intent(this.getApplicationContext(), LogInActivity::class.java)
    launcher?.launch(logInIntent)
  }

  /**
   * "0" counts as no event, like null. For example, "0" does nothing, while any other id enables
   * the swarm session and drops the player from that event.
   */
  fun handleJoinEventId() {
    val joinEventId = AppState.joinEventId.value
    if (joinEventId != null && joinEventId != "0") {
      SwarmSession.getInstance().isEnabled = true
      dropFromJoinedEvent(joinEventId)
    }
  }

  /**
   * The drawer is re-enabled even when no hosted event is set.
   */
  fun handleHostEventId() {
    val hostEventId = AppState.hostEventId.value
    if (hostEventId != null && hostEventId != "0") {
      dropSelfFromEventId(hostEventId)
    }
    setDrawerEnabled(true)
  }

  private fun closeDrawer() {
    if (drawerLayout != null) {
      if (drawerLayout!!.isDrawerOpen(GravityCompat.END)) {
        drawerLayout?.closeDrawer(GravityCompat.END)
      }
    }
  }

  fun endActiveEventAndShowMenu() {
    endActiveEvent()
    setDrawerEnabled(true)
  }

  /**
   * endActiveEvent runs before the holders below are cleared, because it reads
   * AppState.hostEventId and, through hasMultipleRounds, SessionStore.hostFlow.
   */
  fun logout() {
    FirebaseEventTracker.trackEvent("logout")
    endActiveEvent()
    SwarmSession.getInstance().setSelection(0)

    // Clearing the "SwitchTogglePref" file removes every key in it, not only toggles tied to this
    // account.
    val sharedPref = applicationContext.getSharedPreferences(
      "SwitchTogglePref", MODE_PRIVATE)
    with(sharedPref.edit()){
      clear()
      apply()
    }
    SessionStore.hostFlow.postValue(null)
    EventNavigator.eventState.postValue(null)
    DeepLinkJoiner.joinFlowData.postValue(null)
    SessionStore.joinFlow.postValue(null)
    AlertManager.alerts.postValue(null)

    // The device is unregistered before the login screen opens; logoutCurrentUser uses
    // unregisterDeviceAndRestart instead of the launcher.
    onboardingCallback?.unregisterDeviceWithContext(applicationContext)

    val logInIntent = Intent(this.getApplicationContext(), LogInActivity::class.java)
    launcher?.launch(logInIntent)
  }

  /**
   * endActiveEvent checks only for null, so the "0" value is filtered out here before anything is
   * ended or cleared. The round contract is reset last.
   */
  fun clearHostedEvent() {
    val eventId = AppState.hostEventId.value
    if (!(eventId == null || eventId == "0")) {
      endActiveEvent()
      AppState.hostEventId.postValue(null)
      SessionStore.hostFlow.postValue(null)
      EventNavigator
        .eventState
        .postValue(null)

      tournamentRound?.reset()
    }
  }

  /**
   * A null hosted id does nothing, not even setting refreshNeeded. With more than one round, the
   * current round is marked as results submitted, posted to the round state and passed to
   * startRound. With one round or none, the event is unregistered instead. startRound also runs
   * when getRound() returned null.
   */
  private fun endActiveEvent() {
    val eventId = AppState.hostEventId.value
    if (eventId != null) {
    if (hasMultipleRounds()) {
      val round = tournamentRound?.getRound()
      if (round != null) {
        round.setIsLoading(true)
        tournamentRound?.getRoundState()?.postValue(round)
        round.setIsLoading(false)
        round.resultsSubmitted()
      }
        authModel?.let {
          TournamentApi2().startRound(application, it, eventId, round, tournamentRound)
        }
    } else {
        authModel?.let {
          TournamentApi2().unregisterEvent(application, it, eventId)
        }
    }
    AlertManager.refreshNeeded = true
    }
  }

  /**
   * The match report is sent before the drop request. A null id sends neither.
   */
  private fun dropSelfFromEventId(eventId: String?) {
    if (eventId != null) {
      reportDroppedMatch(eventId)
      authModel?.let {
        TournamentApi2().dropSelf(application, it, eventId)
      }
    }
  }

  /**
   * The drop request takes the join flow object, not eventId, and a null holder value is passed on
   * as null. On HomeViewActivity, the loading state and companion fragment are shown first.
   */
  private fun dropFromJoinedEvent(eventId: String?) {
    if (eventId != null) {
      if (this is HomeViewActivity) {
        LoadingState.loading.postValue(true)
        (this as HomeViewActivity).showCompanionFragment()
      }
      // The cast is unchecked against the holder's stored type: a value of another type throws
      // ClassCastException, while null passes.
      val joinFlowObj = SessionStore.joinFlow.value as JoinFlowObject?
      reportDroppedTeamMembers(eventId, joinFlowObj)
      authModel?.let {
        val tournamentRef = TournamentApi2()
        tournamentRef.dropSelfFromEvent(application, it, joinFlowObj)
      }
    }
  }

  /**
   * Depends on SessionStore.hostFlow still holding the hosted tournament. For example, a round
   * number of 1 gives false (unregister), and 3 gives true (start next round).
   */
  private fun hasMultipleRounds(): Boolean {
    val hostedTournament = SessionStore.hostFlow.value as HostFlowObject?
    val numberOfRounds = MatchStatus.getRoundNumber(hostedTournament)
    return numberOfRounds > 1
  }

  /**
   * Reports only the first match in which player1 or player2 has the current persona id, ignoring
   * case. The return inside the inline forEach leaves the whole method after that one report. A
   * null persona id matches no player, so nothing is reported.
   */
  private fun reportDroppedMatch(eventId: String) {
    val personaId = authModel?.player?.getPersonaId()
    tournamentRound?.getRound()?.matches?.forEach { match ->
      if (match.player1?.personaId?.equals(personaId, ignoreCase = true) == true
        || match.player2?.personaId?.equals(personaId, ignoreCase = true) == true
      ) {
        val matchId = match.matchId.toString()
        // The team comes from the player1 side when player1 is the current player, otherwise from
        // player2. For example, persona "ab12" against player2 "AB12" gives player2TeamId.
        val teamId = if (match.player1?.personaId.equals(authModel?.player?.getPersonaId(), ignoreCase = true)) {
          match.player1TeamId.toString()
        } else {
          match.player2TeamId.toString()
        }
        val roundNumber = tournamentRound?.getRound()?.roundNumber
        EventReporter()
          .reportPlayerDroppedSelf(eventId, matchId, teamId, roundNumber, authModel, applicationContext)
        return
      }
    }
  }

  /**
   * Scans every heat match, every team and every player. A null join flow or null player list
   * reports nothing. The team id and round number come from the game state, not from the match.
   */
  private fun reportDroppedTeamMembers(eventId: String, data: JoinFlowObject?) {
    val personaId = authModel?.player?.getPersonaId()

    if (data != null) {
      val players: List<MatchData>? = MatchStatus.getHeatPlayers(data.gameStateV2Object)
      if (players != null) {
        for (m: MatchData in players) {
          for (team in m.teamList) {
            // Unchecked cast: an entry of another type in teamList throws ClassCastException.
            val t = team as TeamAndResult
            for (p: PlayerData in t.team.players) {
              if (p.personaId != null && p.personaId.equals(personaId, ignoreCase = true)) {
                val matchId = m.matchId
                val teamId = data.gameStateV2Object?.teamId
                val roundNumber = data.gameStateV2Object?.currentRoundNumber
                EventReporter().reportPlayerDroppedSelf(eventId, matchId, teamId, roundNumber, authModel, applicationContext)
                // break ends only the scan of this team's players; the outer loops go on, so the
                // player is reported once for each team in each match that lists them.
                break
              }
            }
          }
        }
      }
    }
  }

  /**
   * Must run after a layout containing these ids is set. The row views are used as non-null, so a
   * layout lacking profileLayout, inboxLayout, learnLayout or the other rows throws a
   * NullPointerException here.
   */
  fun setupDrawer() {
    drawerLayout = findViewById(R.id.drawer_layout)
    val navView = findViewById<View>(R.id.navDrawerView)
    if (navView != null) {
      // The drawer view gets its top padding from the system insets through applyWindowInsets.
      ViewCompat.setOnApplyWindowInsetsListener(navView) { v, insets -> applyWindowInsets(v, insets) }
    }
    toolbar = findViewById<Toolbar?>(R.id.toolbar)
    setSupportActionBar(toolbar)

    val ab = supportActionBar
    ab?.setDisplayHomeAsUpEnabled(true)
    ab?.setDisplayShowTitleEnabled(false)
    ab?.setHomeButtonEnabled(true)
    // The toggle's subclass refreshes the account rows and badges when the user starts dragging
    // the drawer. A tap on the toolbar button refreshes the account rows in the click listener
    // below instead.
    val navBurgerIcon = object : ActionBarDrawerToggle(
      this,
      drawerLayout,
      toolbar,
      R.string.navigation_drawer_open,
      R.string.navigation_drawer_close
    ) {
      override fun onDrawerStateChanged(newState: Int) {
        if (newState == DrawerLayout.STATE_DRAGGING) {
          updateAccountViewVisibility()
          updateUnreadBadges()
        }
      }
    }

    drawerLayout?.addDrawerListener(navBurgerIcon);

    // syncState makes the indicator match the drawer's current open or closed state.
    navBurgerIcon.setDrawerIndicatorEnabled(true);
    navBurgerIcon.syncState();

    toolbar?.setNavigationContentDescription(R.string.navigation_drawer_open)
    // This listener is set after the toggle is built, so it is the one the toolbar keeps. It
    // toggles the END-side drawer and hides the keyboard first.
    toolbar?.setNavigationOnClickListener { view ->
      NavigationTracker().trackTopNavClick("Side Navigation", authModel, applicationContext)
      updateAccountViewVisibility()
      hideKeyboard(this)
      if (drawerLayout != null && drawerLayout!!.isDrawerOpen(GravityCompat.END)) {
        drawerLayout?.closeDrawer(GravityCompat.END)
      } else {
        drawerLayout?.openDrawer(GravityCompat.END)
      }
    }

    loginImageView = findViewById(R.id.loginImageView)
    logInText = findViewById(R.id.logInText)
    logOutText = findViewById(R.id.logOutText)

    val profile = findViewById<ConstraintLayout>(R.id.profileLayout)
    // A registered account gets ProfileFragment in place of the container content, with the drawer
    // locked. Any other account type clears the flow holders and opens login. A null authModel
    // makes the tap do nothing.
    profile.setOnClickListener { view ->
      NavigationTracker().trackSideNavClick("Profile", authModel, applicationContext)
      authModel?.let { model ->
        if (model.accountType.equals("REGISTERED", ignoreCase = true)) {
          AnalyticsEventLogger().logProfileViewOpened(
            model,
            this@NavigationDrawerActivity
          );
          setDrawerEnabled(false)
          supportFragmentManager.beginTransaction().setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end).replace(
            R.id.fragmentContainerHomeScreen,
            ProfileFragment.newInstance()
          ).commitAllowingStateLoss()
          closeDrawer()
        } else {
          DeepLinkJoiner.joinFlowData.postValue(null)
          EventNavigator
            .eventState
            .postValue(null)

          SessionStore.hostFlow.postValue(null)
          SessionStore.joinFlow.postValue(null)
          closeDrawer()
          AnalyticsEventLogger().logProfileViewLoggedOut(
            model,
            this@NavigationDrawerActivity
          );
          val logInIntent = Intent(this.getApplicationContext(), LogInActivity::class.java)
          launcher?.launch(logInIntent)
        }
      }
    }

    val inbox = findViewById<ConstraintLayout>(R.id.inboxLayout)
    val inboxShadow = findViewById<View?>(R.id.inboxShadow)
    // Unlike profile, the inbox is added on top of the current content, and commitNow puts it in
    // place before closeDrawer runs.
    inbox.setOnClickListener {
      NavigationTracker().trackSideNavClick("Inbox", authModel, applicationContext)
      authModel?.let { model ->
        if (model.accountType.equals("REGISTERED", ignoreCase = true)) {
          setDrawerEnabled(false)
          supportFragmentManager.beginTransaction(
          ).setCustomAnimations(R.anim.slide_in_end, R.anim.slide_out_end).add(
            R.id.fragmentContainerHomeScreen,
            InboxFragment.newInstance()
          ).commitNow()
          closeDrawer()
        } else {
          DeepLinkJoiner.joinFlowData.postValue(null)
          EventNavigator
            .eventState
            .postValue(null)

          SessionStore.hostFlow.postValue(null)
          SessionStore.joinFlow.postValue(null)
          closeDrawer()
          val logInIntent = Intent(this.getApplicationContext(), LogInActivity::class.java)
          launcher?.launch(logInIntent)
        }
      }
    }

    // Any earlier subscriber is removed first, so repeated setupDrawer calls (for example through
    // setNavContentView) do not stack subscriptions.
    val braze = Braze.getInstance(this)
    contentCardsSubscriber?.let {
      braze.removeSingleSubscription(it, ContentCardsUpdatedEvent::class.java)
    }
    // runOnUiThread moves the badge update to the main thread, where view changes must happen.
    val subscriber = IEventSubscriber<ContentCardsUpdatedEvent> { event ->
      runOnUiThread {
        updateUnreadBadges()
      }
    }
    contentCardsSubscriber = subscriber
    braze.subscribeToContentCardsUpdates(subscriber)
    updateUnreadBadges()

    val learn = findViewById<ConstraintLayout>(R.id.learnLayout)
    // The swarm selection is set to 5 in both branches. Outside HomeViewActivity, the home screen
    // is restarted as a fresh task.
    learn.setOnClickListener {
      SwarmSession.getInstance().setSelection(5);

      authModel?.let { model ->
        NavigationTracker().trackSideNavClick("Learn to Play", model, applicationContext)
        val swarmApp = DradaRiaAnalytics()
        swarmApp.logClickedTab("nav", model, applicationContext)
      }
      if (this is HomeViewActivity) {
        closeDrawer()
      } else {
        SwarmSession.getInstance().setSelection(5);
        navigateToHome()
      }
    }

    settings = findViewById(R.id.settings)
    shadow2 = findViewById(R.id.shadow2)
    // The settings and shadow2 views are kept in fields because updateAccountViewVisibility shows
    // or hides them.
    settings?.setOnClickListener(settingsClickListener())

    val privacyPolicy = findViewById<ConstraintLayout>(R.id.privacyPolicy)
    privacyPolicy.setOnClickListener { view ->
      NavigationTracker().trackSideNavClick("Privacy Policy", authModel, applicationContext)
      PrivacyManager().showPrivacyPolicy(this@NavigationDrawerActivity)
      closeDrawer()
    }

    val doNotSell = findViewById<ConstraintLayout>(R.id.doNotSell)
    doNotSell.setOnClickListener { view ->
      NavigationTracker().trackSideNavClick("Do Not Sell", authModel, applicationContext)
      PrivacyManager().showDoNotSell(this@NavigationDrawerActivity)
      closeDrawer()
    }

    val feedback = findViewById<ConstraintLayout>(R.id.feedback)
    feedback.setOnClickListener { view ->
      NavigationTracker().trackSideNavClick("User Feedback", authModel, applicationContext)
      // The intent is started only if some activity can handle it. Otherwise a toast is shown and
      // the drawer stays open.
      val feedbackIntent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://feedback.example/forums")
      );
      val noBrowserApp = applicationContext.packageManager.queryIntentActivities(feedbackIntent, 0).isEmpty()
      if (noBrowserApp) {
        Toast.makeText(this, R.string.no_browser_app_present, Toast.LENGTH_SHORT)
          .show()
      } else {
        startActivity(feedbackIntent);

        //closing this drawer
        drawerLayout?.let { d ->
          if (d.isDrawerOpen(GravityCompat.END)) {
            drawerLayout?.closeDrawer(GravityCompat.END)
          }
        }
      }
    }

    deleteAccount = findViewById<ConstraintLayout?>(R.id.deleteAccount)
    shadow5 = findViewById<View?>(R.id.shadow5)
    // The delete account row is kept in a field because updateAccountViewVisibility shows it only
    // for registered accounts.
    deleteAccount?.setOnClickListener(deleteAccountClickListener())

    val acknowledgements = findViewById<ConstraintLayout>(R.id.acknowledgements)
    acknowledgements.setOnClickListener { view ->
      NavigationTracker().trackSideNavClick("Acknowledgements", authModel, applicationContext)
      closeDrawer()
      startActivity(Intent(this@NavigationDrawerActivity, OssLicensesMenuActivity::class.java))
    }

    val loginReg = findViewById<ConstraintLayout>(R.id.loginReg)
    // Chooses by which label updateAccountViewVisibility left visible. If both are GONE, the tap
    // does nothing.
    loginReg.setOnClickListener { view ->
      if (logInText?.visibility == View.VISIBLE) {
        NavigationTracker().trackSideNavClick("\u201cLog In / Register", authModel, applicationContext)
        DeepLinkJoiner.joinFlowData.postValue(null)
        EventNavigator
          .eventState
          .postValue(null)

        SessionStore.hostFlow.postValue(null)
        SessionStore.joinFlow.postValue(null)
        closeDrawer()

        val logInIntent = Intent(this.getApplicationContext(), LogInActivity::class.java)
        launcher?.launch(logInIntent)
      }
      if (logOutText?.visibility == View.VISIBLE) {
        NavigationTracker().trackSideNavClick("Log Out", authModel, applicationContext)
        logoutConfirmation()
      }
    }
  }

  /**
   * NEW_TASK with CLEAR_TASK makes HomeViewActivity the only activity in a fresh task, and
   * finish() also ends this one.
   */
  private fun navigateToHome() {
    val intent = Intent(this, HomeViewActivity::class.java)
    intent.setFlags(
      Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    )
    startActivity(intent)
    finish()
  }

  /**
   * Unlike profile and inbox, settings replaces the content without locking the drawer or hiding
   * the toolbar.
   */
  private fun settingsClickListener(): View.OnClickListener {
    return View.OnClickListener {
      NavigationTracker().trackSideNavClick("Settings", authModel, applicationContext)
      supportFragmentManager
        .beginTransaction()
        .replace(R.id.fragmentContainerHomeScreen, MarketingSettingsFragment.newInstance())
        .commitAllowingStateLoss()
      closeDrawer()
    }
  }

  /**
   * Builds a dialog from a custom layout on each tap: cancel only dismisses it, and OK goes to
   * onSupportClicked. The window background is set before show().
   */
  private fun deleteAccountClickListener(): View.OnClickListener {
    return View.OnClickListener { view ->
      NavigationTracker().trackSideNavClick("Delete Account", authModel, applicationContext)
      val builder = AlertDialog.Builder(this)
      val inflater: LayoutInflater = this@NavigationDrawerActivity.layoutInflater
      val dialogView: View = inflater.inflate(R.layout.delete_account_dialog, null)
      builder.setView(dialogView)
      val dialog: AlertDialog = builder.create()

      val cancel: View = dialogView.findViewById(R.id.dialogCancelButton)
      cancel.setOnClickListener { view ->
        dismissDialog(
          dialog,
          view
        )
      }

      val ok: View = dialogView.findViewById(R.id.dialogOkButton)
      ok.setOnClickListener { view ->
        onSupportClicked(this@NavigationDrawerActivity, dialog, view)
      }

      val window = dialog.window
      window?.setBackgroundDrawableResource(R.drawable.grey_background_blue_rounded_border);

      dialog.show()
    }
  }

  private fun dismissDialog(dialog: AlertDialog, view: View) {
    dialog.dismiss()
  }

  /**
   * If no activity can handle the intent, only a toast is shown and the dialog dismissed, with the
   * session left intact. Called from a click, so runOnUiThread runs the toast at once on the main
   * thread.
   */
  private fun onSupportClicked(
    activity: NavigationDrawerActivity,
    dialog: AlertDialog,
    view: View
  ) {
    val supportIntent: Intent = Intent(
      Intent.ACTION_VIEW,
      Uri.parse("https://support.example/requests/new")
    );

    val noBrowserApp: Boolean = activity.applicationContext.packageManager.queryIntentActivities(supportIntent, 0)
      .isEmpty()

    if (noBrowserApp) {
      activity.runOnUiThread { showNoBrowserToast(activity, dialog) }
    } else {
      // The support page opens and the session is torn down only once a browser is known to exist.
      // The deletion callback comes last, before the dialog is dismissed.
      activity.startActivity(supportIntent)
      activity.endActiveEvent()
      SwarmSession.getInstance().setSelection(0)
      // The same preference file that logout clears.
      val preferences: SharedPreferences = activity.applicationContext.getSharedPreferences(
        "SwitchTogglePref",
        MODE_PRIVATE
      )
      val editor = preferences.edit()
      editor.clear()
      editor.apply()
      activity.onboardingCallback?.unregisterDeviceAndSetFlag(activity);
      dialog.dismiss()
      activity.closeDrawer()
    }
  }

  private fun showNoBrowserToast(activity: NavigationDrawerActivity, dialog: AlertDialog) {
    Toast
      .makeText(
        activity,
        R.string.no_browser_app_present,
        Toast.LENGTH_SHORT
      )
      .show()
    dialog.dismiss()
  }

  /**
   * The confirmation is an alert fragment in the content container. The confirm and cancel events
   * both carry LOG_OUT, so the handlers tell them apart by which LiveData delivers it. The
   * observers are tied to this activity's lifecycle.
   */
  fun logoutConfirmation() {
    hideKeyboard(this)
    closeDrawer()
    val message = this.getString(R.string.log_out_question)
    val warning = this.getString(R.string.log_out_warning)
    val cancelButtonText = this.getString(R.string.cancel)
    val confirmButtonText = this.getString(R.string.confirm)
    val confirmEvent = ConfirmAction.LOG_OUT
    val cancelEvent = ConfirmAction.LOG_OUT
    val screenConfig = AlertScreens.createScreenConfig(
      R.drawable.confirmation_background,
      message,
      "",
      warning,
      cancelButtonText,
      confirmButtonText,
      false,
      false,
      confirmEvent,
      cancelEvent
    )
    this.supportFragmentManager.beginTransaction().replace(
      com.misatix.winter_orb.R.id.fragmentContainerHomeScreen,
      AlertScreens.createFragment(screenConfig)
    ).commitAllowingStateLoss()
    AlertScreens.confirmEvents.observe(this, Observer(::onLogOutConfirmed))

    AlertScreens.cancelEvents.observe(this, Observer(::onLogOutCancelled))
  }

  private fun onLogOutConfirmed(confirmAction: ConfirmAction) {
    if (confirmAction == ConfirmAction.LOG_OUT) {
      // LiveData gives its last value to each new observer, so resetting to NONE keeps a later
      // logoutConfirmation from seeing this LOG_OUT at once.
      AlertScreens.confirmEvents.postValue(ConfirmAction.NONE)
      AlertScreens.confirmEvents.removeObservers(this)
      logoutCurrentUser()
    }
  }

  /**
   * Cancelling only restores the toolbar and drawer that the alert screen had replaced.
   */
  private fun onLogOutCancelled(cancelAction: ConfirmAction) {
    if (cancelAction == ConfirmAction.LOG_OUT) {
      AlertScreens.cancelEvents.postValue(ConfirmAction.NONE)
      AlertScreens.cancelEvents.removeObservers(this)
      setDrawerEnabled(true)
    }
  }

  /**
   * This is the same teardown as logout, in the same order, so that endActiveEvent still sees the
   * hosted event. It hands off to onboardingCallback.unregisterDeviceAndRestart instead of
   * launching LogInActivity here.
   */
  private fun logoutCurrentUser() {
    FirebaseEventTracker.trackEvent("logout")
    endActiveEvent()
    SwarmSession.getInstance().setSelection(0)

    val sharedPref = applicationContext.getSharedPreferences(
      "SwitchTogglePref", MODE_PRIVATE
    )
    with(sharedPref.edit()) {
      clear()
      apply()
    }
    SessionStore.hostFlow.postValue(null)
    EventNavigator.eventState.postValue(null)
    DeepLinkJoiner.joinFlowData.postValue(null)
    SessionStore.joinFlow.postValue(null)
    AlertManager.alerts.postValue(null)

    onboardingCallback?.unregisterDeviceAndRestart(this);
  }

  /**
   * The drawer view gets the top of the combined system bar and display cutout insets as its top
   * padding, and zero on the other sides. For example, a 63 px status bar with no cutout gives a
   * top padding of 63.
   */
  private fun applyWindowInsets(
    v: View,
    insets: WindowInsetsCompat
  ): WindowInsetsCompat {
    val barInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())

    // Apply the inset as top padding of the drawer view
    v.setPadding(0, barInsets.top, 0, 0)
    // Returning CONSUMED stops the insets from being passed on to the drawer's children.
    return WindowInsetsCompat.CONSUMED
  }

  /**
   * Returns early when nothing has focus, because the window token comes from the focused view.
   */
  fun hideKeyboard(activity: Activity) {
    if (activity.getCurrentFocus() == null) return
    val imm = activity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
    //Find the currently focused view, so we can grab the correct window token from it.
    var view: View? = activity.getCurrentFocus()
    imm.hideSoftInputFromWindow(view?.getWindowToken(), 0);
  }

  /**
   * Unlike setDrawerEnabled(false), this keeps the toolbar visible.
   */
  fun lockDrawer() {
    drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
  }

  /**
   * Enabling also refreshes the badges, which may have changed while an overlay covered the
   * drawer.
   */
  fun setDrawerEnabled(enabled: Boolean) {
    if (enabled) {
      toolbar?.visibility = View.VISIBLE
      drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
      updateUnreadBadges()
    } else {
      toolbar?.visibility = View.GONE
      drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }
  }

  /**
   * The names the screens use for showing or hiding the drawer and toolbar around an overlay.
   * Each is setDrawerEnabled.
   */
  fun setNavigationEnabled(enabled: Boolean) = setDrawerEnabled(enabled)

  fun setNavigationVisible(visible: Boolean) = setDrawerEnabled(visible)

  fun setHeaderVisible(visible: Boolean) = setDrawerEnabled(visible)

  fun updateNavigationState(enabled: Boolean) = setDrawerEnabled(enabled)

  /**
   * True locks the drawer closed, as lockDrawer does; false unlocks it. The toolbar stays as it is.
   */
  fun setDrawerLocked(locked: Boolean) {
    if (locked) {
      lockDrawer()
    } else {
      drawerLayout?.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
    }
  }

  /**
   * The close-all button of the card screens: removes the card detail fragments.
   */
  fun dismissAllFragments() = removeDetailFragments()

  /**
   * The screens that set their own layout put it into the home screen's drawer layout, in its
   * content container, and wire its drawer and toolbar; the views they found stay theirs.
   */
  fun setNavContentView() {
    // Child 0 of the content frame is the layout the subclass set earlier. It is swapped for
    // activity_home_view and moved into that layout's content container.
    val content = findViewById<ViewGroup>(android.R.id.content)
    val screen = content.getChildAt(0)
    // A view can have only one parent, so it must be detached here or the addView below throws
    // IllegalStateException.
    content.removeView(screen)
    setContentView(R.layout.activity_home_view)
    findViewById<ViewGroup>(R.id.fragmentContainerHomeScreen).addView(screen)
    setupDrawer()
  }

  /**
   * The screens that set a drawer layout of their own wire its drawer and toolbar through this.
   */
  fun setUpNavigationDrawer() = setupDrawer()

  /**
   * Makes the layout's toolbar the action bar, without its title.
   */
  fun setUpActionBar() {
    // Does not wire the drawer: drawerLayout stays as it was, null if setupDrawer never ran, and
    // the drawer calls then do nothing.
    toolbar = findViewById<Toolbar?>(R.id.toolbar)
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayShowTitleEnabled(false)
  }

  /**
   * The account screens call this when a new grant arrives, before storing it: the previous
   * session's token, grant, player and achievements are cleared, so nothing of the earlier
   * (anonymous) account carries over into the new one.
   */
  fun clearPreviousSession() {
    // Run before the new grant is stored, so the logout does not clear the grant that is about to
    // arrive.
    authModel?.logout(applicationContext)
  }

  /**
   * Called from setupDrawer, setDrawerEnabled(true), drawer drags and each content card update.
   * For example, a count of 3 shows "3", and 0 sets "0" but hides the badge. unreadIcon must exist
   * in the layout, or setText throws.
   */
  fun updateUnreadBadges() {
    val braze = Braze.getInstance(this)
    val count = braze.getContentCardUnviewedCount()
    val unreadBadge = findViewById<TextView>(R.id.unreadIcon)
    unreadBadge.setText(count.toString())
    if (count == 0) {
      unreadBadge.visibility = View.GONE
    } else {
      unreadBadge.visibility = View.VISIBLE
    }

    // HomeViewActivity also shows the count on its toolbar badge
    if (this is HomeViewActivity) {
      val unreadBadgeToolBar = findViewById<TextView>(R.id.toolBarUnreadIcon)
      unreadBadgeToolBar.setText(count.toString())
      if (count == 0) {
        unreadBadgeToolBar.visibility = View.GONE
      } else {
        unreadBadgeToolBar.visibility = View.VISIBLE
      }
    }
  }

  /**
   * Lets other code open activities through the same launcher, so their results reach the
   * drawer-closing callback from onCreate. It is null before onCreate.
   */
  fun getResultLauncher(): ActivityResultLauncher<Intent>? {
    return launcher
  }

  companion object
}
