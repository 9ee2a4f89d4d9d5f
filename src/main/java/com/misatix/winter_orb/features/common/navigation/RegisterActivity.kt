/*
 * Runs the two-step account registration screen: it hosts the step fragments, answers their
 * callbacks, calls the registration and player services, and shows result alerts over the form.
 * Control goes from onCreate, which places the first step, to onUnderage or onSubmit as the
 * fragments report. onSubmit sends the registration, stores the returned grant and calls
 * loadPlayer, whose success shows a welcome alert that leads to the home screen. Each alert is
 * added to fragmentContainerHomeScreen and answered through the shared AlertScreens.confirmEvents
 * LiveData, where each observer waits for its own ConfirmAction, resets the value to NONE and
 * detaches every observer this activity registered. LoadingState.loading is raised in onSubmit and
 * lowered at the end of each network callback except a successful registration, which leaves that
 * to loadPlayer.
 */
package com.misatix.winter_orb.features.common.navigation

import analytics.BrazeManager
import analytics.FirebaseEventTracker
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.alert.AlertScreens
import app.alert.ConfirmAction
import app.databinding.ActivityRegisterBinding
import app.events4.AlertManager
import app.events4.EventSpinnerFragment
import app.events4.LoadingState
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto
import com.misatix.winter_orb.features.common.services.Platform.GrantDto
import com.misatix.winter_orb.features.common.services.Platform.RegisterResponseDto
import com.misatix.winter_orb.features.common.services.Platform.RegistrationDto
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReporter
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import app.navigation.AppState
import java.io.IOException
import javax.inject.Inject
import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import org.json.JSONException
import org.json.JSONObject
import app.profile.PlayerProfileService
import playerprofile.EventRepository
import playerprofile.FavoriteStoreRepository
import playerprofile.MatchHistoryController
import registration.RegisterStepOneFragment
import registration.RegistrationStepTwoFragment

/**
 * Implements the listeners of both registration steps, so the step fragments report the age check
 * and the finished form back to this activity.
 */
class RegisterActivity : NavigationDrawerActivity()
        , RegisterStepOneFragment.AgeValidationListener
        , RegistrationStepTwoFragment.FragmentListener {
    // Set in onCreate and cleared in onDestroy; every access uses safe calls, so a read after
    // onDestroy does nothing.
    private var binding: ActivityRegisterBinding? = null

    // Filled by the Dagger component during onCreate; @JvmField exposes a plain field for that
    // injection. It is first read in loadPlayer, and a null value there means no player request is
    // sent.
    @Inject
    @JvmField
    var registrationService: PlayerProfileService? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        (application as DaggerBaseApplication).daggerComponent.inject(this)

        binding?.layoutCompanionToolbar?.headerText?.setText(R.string.account_registration)
        // The back button removes an overlay from fragmentContainerHomeScreen when one is shown,
        // and finishes the activity only when none is; see removeHomeFragment.
        binding?.layoutCompanionToolbar?.backToHomeButton?.setOnClickListener { removeHomeFragment() }

        binding?.layoutCompanionToolbar?.companionImage?.visibility = View.GONE

        val registerStepOneFragment = RegisterStepOneFragment()
        // Only on a fresh start: after recreation the fragment manager restores the step already
        // shown, and replacing it here would reset the form to step one. The isDestroyed check
        // keeps a transaction off an activity that is already gone.
        if(!isDestroyed && savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(R.id.container_a, registerStepOneFragment)
                .commit()
        }

        setupDrawer()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the view tree once the activity is destroyed.
        binding = null
    }

    // Called by the step-one fragment when the age check fails. It shows an alert, and only its
    // confirm button, emitting AGE_VALIDATION_FAIL, leads to failAgeValidation closing the screen.
    override fun onUnderage() {
        val title = getString(R.string.unable_to_register_account)
        val message = getString(R.string.unable_to_register_account_message)
        val actionTitle = getString(R.string.confirm)
        val config = AlertScreens.createScreenConfig(
                R.drawable.feetchur_draw_bg,
                title, message, "", "", actionTitle,
                true, false, ConfirmAction.AGE_VALIDATION_FAIL, ConfirmAction.NONE
        )

        val events = AlertScreens.confirmEvents
        events.observe(
                this,
                Observer { confirmAction  ->
                    if(confirmAction == ConfirmAction.AGE_VALIDATION_FAIL) {
                        // Reset first so the shared LiveData does not keep AGE_VALIDATION_FAIL as
                        // its latest value, which LiveData hands to any observer registered later.
                        // removeObservers(this) detaches every observer this activity holds on
                        // confirmEvents, not just this one.
                        AlertScreens.confirmEvents.value = ConfirmAction.NONE
                        AlertScreens.confirmEvents.removeObservers(this)
                        failAgeValidation()
                    }
                }
        )

        val fragment = AlertScreens.createFragment(config)
        // commitAllowingStateLoss lets the alert be added even after state has been saved; an
        // alert added that way is not restored if the activity is recreated.
        supportFragmentManager.beginTransaction()
                .add(R.id.fragmentContainerHomeScreen, fragment)
                .commitAllowingStateLoss()
    }

    // Called by step two with the filled form. The loading flag and spinner overlay are set before
    // the request, so progress shows while it runs.
    override fun onSubmit(registrationDto: RegistrationDto) {
        LoadingState.loading.value = true

        showHomeFragment()

        // With a null authModel no request is enqueued.
        val register = authModel?.register(registrationDto)
        register?.enqueue(object : Callback<RegisterResponseDto> {
            override fun onResponse(call: Call<RegisterResponseDto>, response: Response<RegisterResponseDto>) {
                var grantDto: GrantDto? = null
                // A success status with an empty body falls to the failure branch.
                if(response.isSuccessful && response.body() != null) {
                    grantDto = response.body()?.grant
                    // The old session is cleared before the new grant is stored, and the match
                    // history, favorite store and saved event loads then run against that new
                    // grant.
                    clearPreviousSession()

                    authModel?.setGrant(grantDto, true)

                    MatchHistoryController.load(this@RegisterActivity, authModel)
                    FavoriteStoreRepository.queryStores(authModel, application)
                    EventRepository.reloadSavedEvents(authModel, application)

                    // The return skips the loading reset below; loadPlayer's callbacks lower the
                    // flag once the player request ends.
                    grantDto?.let { loadPlayer(it.persona_id, it.account_id) }
                    return
                }
                else {
                    // Failure is reported to SwarmReporter, Firebase and Braze before the alert is
                    // built.
                    SwarmReporter.report(applicationContext, "register-fail", authModel)
                    FirebaseEventTracker.trackEvent("register_fail")
                    BrazeManager().sendEvent(applicationContext, "register-fail", authModel, null)

                    try {
                        // An absent error body becomes an empty string, which JSONObject rejects.
                        // That body, or one without an "error" key, shows the generic server error text.
                        var errBody = response.errorBody()?.string() ?: ""
                        // Example: an error body of {"error":"Email in use"} gives the alert title
                        // Email in use, while plain text or {} gives the internal_server_error
                        // string.
                        val obj = try { JSONObject(errBody.trim()) } catch (e: JSONException) { null }
                        errBody = obj?.optString("error", null) ?: getString(R.string.internal_server_error)
                        hideKeyboard(this@RegisterActivity)
                        val actionTitle = getString(R.string.ok_button)
                        val config = AlertScreens.createScreenConfig(
                                R.drawable.confirmation_background,
                                errBody, "", "", "", actionTitle,
                                true, false, ConfirmAction.REGISTER_FAIL, ConfirmAction.NONE
                        )
                        supportFragmentManager.beginTransaction()
                                .add(R.id.fragmentContainerHomeScreen, AlertScreens.createFragment(config))
                                .commitAllowingStateLoss()
                        // Unlike the age alert, confirming this one only clears the shared event
                        // and detaches; the activity stays open.
                        AlertScreens.confirmEvents.observe(
                                this@RegisterActivity,
                                Observer { confirmAction ->
                                    if(confirmAction == ConfirmAction.REGISTER_FAIL) {
                                        AlertScreens.confirmEvents.value = ConfirmAction.NONE
                                        AlertScreens.confirmEvents.removeObservers(this@RegisterActivity)
                                    }
                                }
                        )
                    }
                    catch (e: JSONException) {
                        Logger.e(e)
                    }
                    catch (e: IOException) {
                        // Reading the error body can throw IOException; then no alert is shown and
                        // only the loading flag is reset.
                        Logger.e(e)
                    }
                }
                LoadingState.loading.value = false
            }

            // Retrofit calls this when no HTTP response was obtained or it could not be processed.
            // The throwable's message becomes the alert text, falling back to
            // internal_server_error when the message is null.
            override fun onFailure(call: Call<RegisterResponseDto>, t: Throwable) {
                Logger.e(t)

                try{
                    hideKeyboard(this@RegisterActivity)
                    val message = t.message ?: getString(R.string.internal_server_error)
                    val actionTitle = getString(R.string.confirm)
                    val config = AlertScreens.createScreenConfig(
                            R.drawable.confirmation_background,
                            message, "", "", "", actionTitle,
                            true, false, ConfirmAction.REGISTER_FAIL, ConfirmAction.NONE
                    )
                    supportFragmentManager.beginTransaction()
                            .add(R.id.fragmentContainerHomeScreen, AlertScreens.createFragment(config))
                            .commitAllowingStateLoss()
                    AlertScreens.confirmEvents.observe(
                            this@RegisterActivity,
                            Observer { confirmAction ->
                                if(confirmAction == ConfirmAction.REGISTER_FAIL) {
                                    AlertScreens.confirmEvents.value = ConfirmAction.NONE
                                    AlertScreens.confirmEvents.removeObservers(this@RegisterActivity)
                                }
                            }
                    )
                }
                catch (e: JSONException) {
                    Logger.e(e)
                }
                catch (e: IOException) {
                    Logger.e(e)
                }
                LoadingState.loading.value = false
            }
        })
    }

    // Runs only after the user confirms the underage alert.
    private fun failAgeValidation() {
        // Open the account website in a browser, if one is available
        val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://accounts.example/"))
        // resolveActivity returns null when no app can handle the view intent; the browser step is
        // then skipped, but the result is still set and the activity finished.
        if (webIntent.resolveActivity(packageManager) != null) {
            startActivity(webIntent);
        }
        val resultIntent = Intent()
        // The caller receives RESULT_OK with AGE_VALIDATION_FAILED set to 3 in the extras.
        resultIntent.putExtra("AGE_VALIDATION_FAILED", 3)
        setResult(Activity.RESULT_OK, resultIntent);
        finish();
    }

    private fun removeHomeFragment() {
        // findFragmentById returns the fragment currently in this container, so the spinner,
        // alerts and welcome screen stacked there come off one per press, and the drawer is
        // re-enabled each time.
        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainerHomeScreen)
        fragment?.let {
            setDrawerEnabled(true)
            supportFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
        } ?: run {
            finish()
        }
    }

    // Building the alert also registers its observer, so each call arms goToHomeView for the
    // WELCOME_SCREEN confirm even before the fragment is added.
    private fun createWelcomeFragment() : Fragment {
        val title = getString(R.string.welcome_to_the_multiverse)
        val subTitle = getString(R.string.you_have_successfully_logged_in)
        val actionTitle = getString(R.string.ok_button)
        val config = AlertScreens.createScreenConfig(
                R.drawable.confirmation_background,
                title, subTitle, "", "", actionTitle,
                true, false, ConfirmAction.WELCOME_SCREEN, ConfirmAction.NONE
        )

        val events = AlertScreens.confirmEvents
        events.observe(
            this,
            Observer { confirmAction  ->
                if(confirmAction == ConfirmAction.WELCOME_SCREEN) {
                    AlertScreens.confirmEvents.value = ConfirmAction.NONE
                    AlertScreens.confirmEvents.removeObservers(this)
                    goToHomeView()
                }
            }
        )

        return AlertScreens.createFragment(config)
    }

    // Adds the spinner on top of the form without removing the form; removeHomeFragment can take
    // it off again.
    fun showHomeFragment() {
        supportFragmentManager.beginTransaction().add(R.id.fragmentContainerHomeScreen, EventSpinnerFragment.newInstance()).commitAllowingStateLoss()
    }

    private fun goToHomeView() {
        // Start the home screen in a new task, clearing the current one
        val homeViewIntent = Intent(this, HomeViewActivity::class.java)
        homeViewIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        AlertManager.refreshNeeded = true
        startActivity(homeViewIntent)
        // Marked logged in only after the home screen has been started; finish then closes this
        // activity.
        AppState.loggedInState.value = true
        finish()
    }

    // Second request of the flow, started with the persona and account ids from the grant. Every
    // outcome ends the flow: success shows the welcome alert, a failure or error status shows an
    // error alert, and all three paths lower the loading flag.
    private fun loadPlayer(personaId: String, accountId: String) {
        registrationService?.getPlayer(personaId)?.enqueue(object:Callback<PlayerDto> {
            // Uses the generic server error text rather than the throwable's message, unlike the
            // registration call.
            override fun onFailure(call: Call<PlayerDto>, t: Throwable) {
                try{
                    hideKeyboard(this@RegisterActivity)
                    val message = getString(R.string.internal_server_error)
                    val actionTitle = getString(R.string.confirm)
                    val config = AlertScreens.createScreenConfig(
                            R.drawable.confirmation_background,
                            message, "", "", "", actionTitle,
                            true, false, ConfirmAction.REGISTER_FAIL, ConfirmAction.NONE
                    )
                    supportFragmentManager.beginTransaction()
                            .add(R.id.fragmentContainerHomeScreen, AlertScreens.createFragment(config))
                            .commitAllowingStateLoss()
                    AlertScreens.confirmEvents.observe(
                            this@RegisterActivity,
                            Observer { confirmAction ->
                                if(confirmAction == ConfirmAction.REGISTER_FAIL) {
                                    AlertScreens.confirmEvents.value = ConfirmAction.NONE
                                    AlertScreens.confirmEvents.removeObservers(this@RegisterActivity)
                                }
                            }
                    )
                }
                catch (e: JSONException) {
                    Logger.e(e)
                }
                catch (e: IOException) {
                    Logger.e(e)
                }

                LoadingState.loading.value = false
            }

            override fun onResponse(call: Call<PlayerDto>, response: Response<PlayerDto>) {
                if(response.isSuccessful) {
                    BrazeManager().identifyPlayer(applicationContext, response.body())
                    val player = response.body()
                    // The account id from the registration grant is written onto the fetched
                    // player before it is stored, then the welcome alert is added over the
                    // spinner.
                    player?.accountId = accountId
                    authModel?.setPlayer(player)

                    supportFragmentManager.beginTransaction().add(R.id.fragmentContainerHomeScreen, createWelcomeFragment()).commitAllowingStateLoss()
                    SwarmReporter.report(applicationContext, "register-success", authModel)

                    FirebaseEventTracker.trackEvent("register_success")
                    BrazeManager().sendEvent(applicationContext, "register-success", authModel, null)

                    // Device registration runs only when an onboarding callback is present.
                    if(onboardingCallback != null) onboardingCallback?.registerDevice(applicationContext)
                }
                else {
                    SwarmReporter.report(applicationContext, "register-fail", authModel)
                    FirebaseEventTracker.trackEvent("register_fail")
                    BrazeManager().sendEvent(applicationContext, "register-fail", authModel, null)

                    try {
                        // Same parsing as the registration failure: a JSON error field becomes the
                        // alert title, anything else the internal_server_error string.
                        var errBody = response.errorBody()?.string() ?: ""
                        val obj = try { JSONObject(errBody.trim()) } catch (e: JSONException) { null }
                        errBody = obj?.optString("error", null) ?: getString(R.string.internal_server_error)
                        hideKeyboard(this@RegisterActivity)
                        val actionTitle = getString(R.string.confirm)
                        val config = AlertScreens.createScreenConfig(
                                R.drawable.confirmation_background,
                                errBody, "", "", "", actionTitle,
                                true, false, ConfirmAction.REGISTER_FAIL, ConfirmAction.NONE
                        )
                        supportFragmentManager.beginTransaction()
                                .add(R.id.fragmentContainerHomeScreen, AlertScreens.createFragment(config))
                                .commitAllowingStateLoss()
                        AlertScreens.confirmEvents.observe(
                                this@RegisterActivity,
                                Observer { confirmAction ->
                                    if(confirmAction == ConfirmAction.REGISTER_FAIL) {
                                        AlertScreens.confirmEvents.value = ConfirmAction.NONE
                                        AlertScreens.confirmEvents.removeObservers(this@RegisterActivity)
                                    }
                                }
                        )
                    }
                    catch (e: JSONException) {
                        Logger.e(e)
                    }
                    catch (e: IOException) {
                        Logger.e(e)
                    }
                }

                LoadingState.loading.value = false
            }
        })
    }
}
