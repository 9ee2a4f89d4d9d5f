/*
 * Runs the splash screen: it sets up an animated logo, starts loading content, saved matches,
 * stores, events and achievements, and then reacts to the startup state strings that
 * StartupStepDispatcher's current state delivers to the observer in onCreate. CHECK_REFRESH_TOKEN
 * leads to checkRefreshToken, which writes a timestamp into a one-element array and posts
 * START_APP whether the grant refresh succeeds or fails. START_APP then waits out whatever is left
 * of MIN_LOADING_TIME since that timestamp before it opens HomeViewActivity and finishes.
 * Injection must happen before any injected field is used, and back presses are swallowed for the
 * whole life of the screen.
 */
package com.misatix.winter_orb.features.loading

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageSwitcher
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import app.achievements.AchievementSync
import app.auth.AuthModel
import app.resources.DrawableLoader
import logging.Logger
import app.push.OnboardingCallback
import app.resources2.ResultListener
import app.review.StartupStepDispatcher
import app.update.ForceUpdateChecker
import analytics.BrazeManager
import auth.GrantStore
import cardsearch.HomeScreenLoader
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.services.Platform.GrantDto
import com.misatix.winter_orb.features.contentful.ContentfulRepository
import com.misatix.winter_orb.features.homescreen.cardsearch.service.CardSearchService
import com.misatix.winter_orb.features.homescreen.fragments.contentfulhomepage.ContentfulSavedData
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import playerprofile.AvatarSelection
import playerprofile.EventRepository
import playerprofile.FavoriteStoreRepository
import playerprofile.MatchHistoryController
import java.util.Date
import javax.inject.Inject

class LoadingActivity : AppCompatActivity() {
    /**
     * Read by card search, achievements, match history, stores, events and checkRefreshToken;
     * calls made on it go through a null check or safe call, so if injection leaves it null those
     * calls are skipped.
     */
    @JvmField
    @Inject
    var playerRepository: AuthModel? = null

    /**
     * Receives the refresh_token query parameter when the activity is opened with intent data.
     */
    @JvmField
    @Inject
    var refreshTokenHandler: GrantStore? = null

    @JvmField
    @Inject
    var startupInitializer: OnboardingCallback? = null

    // Filled by LoadingActivity_MembersInjector; the component fills the three above.
    @JvmField
    var authModel: com.misatix.winter_orb.features.common.models.auth.AuthModel? = null

    @JvmField
    var tournamentPlayersModel: com.misatix.winter_orb.features.tournament.models.players.TournamentPlayersModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the launcher icon is tapped while the app already has a task with other activities
        // on it, this copy closes at once, so the loading flow does not start a second time on top
        // of that task.
        if (intent != null && !isTaskRoot &&
            intent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
            intent.action != null &&
            intent.action == Intent.ACTION_MAIN
        ) {
            finish()
            return
        }
        // The layout must be set before setupLogoSwitcher looks up R.id.logoText, and injection
        // must come before startupInitializer is first used two lines below.
        setContentView(R.layout.activity_loading)
        (application as DaggerBaseApplication).daggerComponent.inject(this@LoadingActivity)

        startupInitializer?.registerDevice(applicationContext)
        setupLogoSwitcher()

        BrazeManager().initPushNotifications(applicationContext)

        // getQueryParameter returns null when refresh_token is missing, and that null is still
        // passed on; any intent data also makes setGrant receive a null grant.
        val data = intent?.data
        if (data != null) {
            val refreshToken = data.getQueryParameter("refresh_token")
            refreshTokenHandler?.setRefreshToken(refreshToken)
            playerRepository?.setGrant(null, false)
        }

        // A one-element array lets checkRefreshToken write the check time and the START_APP branch
        // read it later. If START_APP arrives while it still holds 0, the elapsed time is huge and
        // the computed delay is 0.
        var savedTimeStamp = longArrayOf(0L)

        // Achievements are restored here, before syncOnAppOpen can run in the START_APP step.
        AchievementSync.restoreAchievements(application)

        // Saved content is loaded with this activity before the repository fetches run; each fetch
        // gets a fixed entry id, and fetchArticles gets none.
        val savedData = ContentfulSavedData()
        savedData.loadContentfulData(this@LoadingActivity)
        ContentfulRepository.fetchHeroSlides("6SExl6dSiIN0qIukxEm2Yi")
        ContentfulRepository.fetchSecretLairBanner("3Ehno2lLasOFFsEavegeoL")
        ContentfulRepository.fetchSecretLair("2cyr2wCZuyB7aIRwMFyxMg")
        ContentfulRepository.fetchMagicArticleTitle("2TMZRhlJ7L7nJqzDnbClkU")
        ContentfulRepository.fetchArenaBanner("5LCrDbF88NxfHT0l3dsmX3")
        ContentfulRepository.fetchLatestProducts("7cNUNxWiP6m2yM9ywlwxGo")
        ContentfulRepository.fetchArticles()
        // These three receive playerRepository as it stands after injection, which may be null.
        MatchHistoryController.load(this, playerRepository)
        FavoriteStoreRepository.queryStores(playerRepository, application)
        EventRepository.reloadSavedEvents(playerRepository, application)

        val dispatcher = StartupStepDispatcher.currentState()
        // The observer is tied to this activity's lifecycle. A null state is skipped, and any
        // string not matched below is only logged.
        dispatcher.observe(this@LoadingActivity) { state: String? ->
            Logger.log("New State: %s", state)
            if (state != null) {
                when (state) {
                    "START_APP" -> {
                        showWhiteLogo() // Show white logo
                        initCardSearch()
                        AchievementSync.syncOnAppOpen(this@LoadingActivity.getApplicationContext(), this@LoadingActivity.playerRepository)
                        // For example, a check at 10,000 ms and START_APP at 10,600 ms give 2000 −
                        // 600 = 1400 ms of waiting, so at least 2 seconds pass between the check
                        // and the home screen.
                        val delay = computeRemainingDelay(savedTimeStamp[0], Date().getTime())
                        // Posting to the main looper keeps navigation on the UI thread; even with
                        // a delay of 0 it runs only after this observer call returns.
                        Handler(Looper.getMainLooper()).postDelayed({
                            navigateToHomeDelayed(this);
                        }, delay)
                    }

                    "CHECK_UPDATE_AVAILABLE" -> {
                        // Soft update in Play Store - check for it!
                        Logger.log("Force Update: Checking optional update via Play Store")
                        val optionalUpdateChecker: ForceUpdateChecker = ForceUpdateChecker()
                        optionalUpdateChecker.checkOptionalUpdate(this)
                    }

                    "CHECK_MANDATORY_UPDATE" -> {
                        // Hard update in Firebase Remote Config - check firebase for it!
                        Logger.log("Force Update: Checking mandatory update via Firebase Remote Config")
                        val mandatoryUpdateChecker: ForceUpdateChecker = ForceUpdateChecker()
                        mandatoryUpdateChecker.checkMandatoryUpdate(this)
                    }

                    "CHECK_REFRESH_TOKEN" -> {
                        // checkRefreshToken runs 100 ms later as a separate main-thread task
                        // rather than inside this observer call.
                        Handler(Looper.getMainLooper()).postDelayed({
                            checkRefreshToken(savedTimeStamp, this)
                        }, 100)
                    }
                }
            }
        }

        // The callback is enabled and its body does nothing, so the dispatcher treats every back
        // press as handled and the activity stays open.
        onBackPressedDispatcher.addCallback(this) {
            ignoreBackPress(this)
        }
    }

    /**
     * Each resume creates a new ForceUpdateChecker and lets it react to a possible return from the
     * Play Store.
     */
    override fun onResume() {
        super.onResume()
        val updateChecker = ForceUpdateChecker()
        updateChecker.onResumeFromPlayStore()
    }

    private fun navigateToHome() {
        val intent = Intent(this, HomeViewActivity::class.java)
        startActivity(intent)
        // The splash screen leaves the back stack, so back from home does not return to it.
        finish()
    }

    /**
     * Card search and home screen data are set up only when playerRepository was injected;
     * otherwise both are skipped.
     */
    private fun initCardSearch() {
        val authModel = playerRepository
        if (authModel != null) {
            CardSearchService.initialize(getApplication());
            val homeScreenLoader = HomeScreenLoader()
            homeScreenLoader.initHomeScreenData(this, authModel, null, null)
        }
    }

    /**
     * Must run before showWhiteLogo, because the switcher needs its factory before an image can be
     * set.
     */
    private fun setupLogoSwitcher() {
        val logoText: ImageSwitcher = findViewById(R.id.logoText)

        // Fade-in and fade-out animations
        val fadeIn: Animation = AlphaAnimation(0.0f, 1.0f)
        fadeIn.setDuration(500)
        val fadeOut: Animation = AlphaAnimation(1.0f, 0.0f)
        fadeOut.setDuration(500)

        // ImageSwitcher calls the factory to build the two ImageViews it alternates between.
        logoText.setFactory { createLogoImageView(this) }

        // Each image change fades the old view out and the new one in, each over 500 ms.
        logoText.setInAnimation(fadeIn)
        logoText.setOutAnimation(fadeOut)
    }

    private fun createLogoImageView(activity: LoadingActivity): View {
        return ImageView(activity);
    }

    /**
     * Only the first array slot is used. If playerRepository is null, no refresh is attempted and
     * this method never posts START_APP.
     */
    private fun checkRefreshToken(ints: LongArray, activity: LoadingActivity) {
        // The timestamp is taken before the refresh request, so time spent waiting for the network
        // counts toward MIN_LOADING_TIME.
        ints[0] = Date().getTime();
        val repository = activity.playerRepository
        if (repository != null) {
            repository.refreshGrant(object : ResultListener<GrantDto?> {
                override fun onSuccess(grant: GrantDto?) {
                    if (grant != null) {
                        Logger.log(grant.toString())
                        val authModel = activity.playerRepository
                        // Only REGISTERED accounts copy the grant's account_id into the player and
                        // write the player back before loading the selected avatar.
                        if (authModel != null && authModel.accountType == "REGISTERED") {
                            val player2d = authModel.player
                            player2d.accountId = grant.account_id
                            authModel.setPlayer(player2d)
                            AvatarSelection.loadSelectedAvatar(activity, activity.playerRepository)
                        }
                    }
                    // START_APP is posted after a success, even one with a null grant, and also
                    // after a failure, so the app moves on either way; postValue may be called
                    // from any thread.
                    StartupStepDispatcher.currentState().postValue("START_APP")
                }

                override fun onFailure() {
                    StartupStepDispatcher.currentState().postValue("START_APP")
                }
            })
        }
    }

    private fun navigateToHomeDelayed(activity: LoadingActivity) {
        activity.navigateToHome()
    }

    /**
     * Returns how long is left of MIN_LOADING_TIME after the time between start and end, always in
     * the range 0 to 2000.
     */
    private fun computeRemainingDelay(start: Long, end: Long): Long {
        val calculated: Long = MIN_LOADING_TIME - (end - start)
        if (calculated > 0 && calculated <= MIN_LOADING_TIME) {
            return calculated
        } else if (calculated > 0) {
            return MIN_LOADING_TIME
        }
        return 0
    }

    // Consumes the back press so the loading screen cannot be left
    private fun ignoreBackPress(callback: OnBackPressedCallback) {
    }

    /**
     * Setting a drawable on the switcher starts the cross-fade set up in setupLogoSwitcher.
     */
    private fun showWhiteLogo() {
        val logoText: ImageSwitcher = findViewById(R.id.logoText)
        // Set the desired white logo image
        logoText.setImageDrawable(
            DrawableLoader.getDrawable(
                getResources(),
                R.drawable.companion_logo_image_white,
                null
            )
        )
    }

    companion object {
        // Minimum time in milliseconds between the refresh-token check and opening the home screen
        private const val MIN_LOADING_TIME: Long = 2000 // 2 seconds
    }
}
