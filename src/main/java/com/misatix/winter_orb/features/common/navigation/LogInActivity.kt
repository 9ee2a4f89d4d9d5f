/*
 * Runs the sign-in screen: it collects an email and password, enables the login button only while
 * both fields have text, and on submit sends the credentials through authModel. A successful grant
 * clears the previous session, stores the grant, starts loading match history, favourite stores
 * and saved events, then fetches the player profile; the welcome screen appears only after that
 * fetch succeeds, and confirming it opens home on a cleared task. A 401 marks both fields with
 * errors and reports login-fail, and a 400 with a known error code opens the update-info screen or
 * the age-failure dialog. A connectivity failure adds a connection-lost fragment. Dialogs are
 * AlertScreens fragments whose shared confirmEvents LiveData is observed, reset to NONE and
 * unobserved once the dialog's own action arrives, while fromStoreDetail decides whether leaving
 * goes to store detail or home.
 */
package com.misatix.winter_orb.features.common.navigation

import analytics.AdjustEventReporter
import analytics.AnalyticsEvent
import analytics.BrazeManager
import analytics.FirebaseEventTracker
import app.achievements.AchievementSync
import app.alert.AlertScreens
import app.alert.ConfirmAction
import app.databinding.ActivityLogInBinding
import app.events4.AlertManager
import app.network2.ConnectionLostFragment
import com.misatix.winter_orb.features.common.errors.NoConnectivityException
import com.datadog.android.Datadog
import app.profile.PlayerProfileService
import app.privacy.PrivacyManager
import app.shared.InputValidator
import app.shared.KeyboardHider
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto
import com.misatix.winter_orb.features.common.services.Platform.GrantDto
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReporter
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.StoreDetailActivity
import app.navigation.AppState
import javax.inject.Inject
import playerprofile.AvatarSelection
import playerprofile.FavoriteStoreRepository
import playerprofile.MatchHistoryController
import playerprofile.EventRepository
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LogInActivity : NavigationDrawerActivity() {

  /**
   * Filled by the Dagger component in onCreate; while it is null, the ?. call in
   * fetchPlayerAndCompleteLogin silently makes no request.
   */
  @Inject
  @JvmField
  var playerApi : PlayerProfileService? = null
  /**
   * Set in onCreate and cleared in onDestroy, so callbacks that arrive after destruction go
   * through null-safe calls and leave the views alone.
   */
  private var binding : ActivityLogInBinding? = null
  /**
   * This colour and the typefaces, backgrounds and texts below are loaded once in onCreate and
   * only swapped onto the login button by updateLoginButtonState; they stay 0 or null until then.
   */
  private var lightGreyColor = 0;

  private var whiteColor = 0
  private var italicTypeface : Typeface? = null
  private var regularTypeface : Typeface? = null
  private var blackBackground : Drawable? = null
  private var orangeBackground : Drawable? = null
  private var disabledLoginText : CharSequence? = null
  private var loginText : CharSequence? = null
  /**
   * True when restored that way from saved state, or when the swarm session was connected on
   * entry; navigateToNextScreen uses it to pick store detail over home.
   */
  private var fromStoreDetail: Boolean = false

  /**
   * Registered as a property initializer, which the Activity Result API requires before the
   * activity is started. If RegisterActivity returns RESULT_OK with AGE_VALIDATION_FAILED equal to
   * AGE_VALIDATION_FAILED_CODE (3), this screen finishes as well; a missing extra reads as 0, so
   * the screen stays.
   */
  private val registerLauncher =
      registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK && result.data != null) {
          val data: Intent? = result.data
          val ageValidationFailed = data?.getIntExtra("AGE_VALIDATION_FAILED", 0)
          if (ageValidationFailed != null) {
            if (ageValidationFailed == AGE_VALIDATION_FAILED_CODE) {
              finish()
            }
          }
        }
      }

  /**
   * Returns null before onCreate and after onDestroy.
   */
  fun getBinding(): ActivityLogInBinding? = binding

  /**
   * Sends the trimmed email to authModel.forgotPassword; it is reached only from the
   * forgot-password dialog's confirm action, and no request is made when authModel is null.
   */
  private fun sendPasswordResetEmail() {
    val username = binding?.inputEmail?.text.toString().trim()
    val result = authModel?.forgotPassword(username)
    result?.enqueue(
        object : Callback<Void> {
          // Any HTTP response, including an error status, closes the screen. A network failure
          // leaves it open and tells the user.
          override fun onResponse(call: Call<Void>, response: Response<Void>) {
            finish()
          }

          override fun onFailure(call: Call<Void>, t: Throwable) {
            Toast.makeText(this@LogInActivity,
                "Could not send the reset link. Please try again.",
                Toast.LENGTH_LONG).show()
          }
        })
  }

  companion object {
    /**
     * Compared with the extra RegisterActivity returns; openAccountUpdateAndFinish returns the
     * same value 3 to this screen's own caller.
     */
    private var AGE_VALIDATION_FAILED_CODE = 3
  }

  /**
   * The content view is set before injection, and playerApi is first used only after a login
   * succeeds.
   */
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityLogInBinding.inflate(layoutInflater)
    setContentView(binding?.root)

    (application as DaggerBaseApplication)
      .daggerComponent
      .inject(this)

    // Reading isConnected and then resetting it to false consumes the flag, so only this entry
    // remembers the store-detail origin; onSaveInstanceState keeps it across recreation.
    val swarmSession = SwarmSession.getInstance();
    // On first creation savedInstanceState is null, so the comparison with true gives false.
    fromStoreDetail = savedInstanceState?.getBoolean("FROM_STORE_DETAIL", false) == true
    if (swarmSession.isConnected){
      swarmSession.isConnected = false;
      fromStoreDetail = true;
    }
    binding?.toolbar?.headerText?.setText(R.string.account_registration)
    binding?.toolbar?.companionImage?.visibility = View.GONE

    // Each field gets its own watcher instance, and both watchers recompute the same button state
    // and forgot-password visibility.
    binding?.inputEmail?.addTextChangedListener(isValid())
    binding?.inputPassword?.addTextChangedListener(isValid())
    binding?.toolbar?.backToHomeButton?.setOnClickListener { navigateToNextScreen() }
    // Touches on the drawer layout hide the soft keyboard.
    binding?.drawerLayout?.setOnTouchListener(KeyboardHider.create(this))

    // Passed into submitLogin so the network callbacks can hide it again.
    val loadingIndicator = findViewById<ProgressBar>(R.id.loadingIndicator)
    loadingIndicator.visibility = View.GONE

    lightGreyColor = applicationContext.resources.getColor(R.color.light_grey, null)
    italicTypeface = resources.getFont(R.font.opensans_italic)
    regularTypeface = resources.getFont(R.font.opensans_regular)
    blackBackground = ContextCompat.getDrawable(this, R.drawable.black_background_round_corners)
    orangeBackground = ContextCompat.getDrawable(this, R.drawable.orange_rounded_corners)
    disabledLoginText = applicationContext.resources.getText(R.string.disabled_login)
    loginText = applicationContext.resources.getText(R.string.login)
    whiteColor = applicationContext.resources.getColor(R.color.white, null)
    val loginHintString = getString(R.string.login_text_hint)
    // FROM_HTML_MODE_LEGACY renders the markup in the hint string as styled text.
    val htmlAsSpanned = HtmlCompat.fromHtml(loginHintString, HtmlCompat.FROM_HTML_MODE_LEGACY)
    binding?.loginHint?.text = htmlAsSpanned
    // The email format is checked before the dialog is built, so the dialog always shows an
    // address that passed InputValidator.
    binding?.forgotPasswordText?.setOnClickListener {
      hideKeyboard(this)
      val email = binding?.inputEmail?.text
      if (InputValidator.isValid(email.toString())) {
        showForgotPasswordDialog()
      } else {
        Toast.makeText(this, R.string.email_address_requirement, Toast.LENGTH_SHORT).show()
      }
    }
    // Only the email format is checked here; password emptiness is covered by the enabled state
    // set in the text watcher.
    binding?.logInButton?.setOnClickListener {
      hideKeyboard(this)
      val email = binding?.inputEmail?.text?.toString()

      if (email != null && InputValidator.isValid(email)) {
        submitLogin(loadingIndicator)
      } else {
        Toast.makeText(this, R.string.email_address_requirement, Toast.LENGTH_SHORT).show()
      }
    }
    binding?.registerButton?.setOnClickListener {
      registerLauncher.launch(Intent(this, RegisterActivity::class.java))
    }
    setupDrawer()
    // The keyboard action on the password field takes the same path as tapping login, and
    // returning true consumes the action.
    binding?.inputPassword?.setOnEditorActionListener { _, _, _ ->
      KeyboardHider.hide(this@LogInActivity)
      binding?.logInButton?.performClick()
      true
    }
    binding?.privacyPolicyText?.setOnClickListener { PrivacyManager().showPrivacyPolicy(this) }
    // Back never pops normally: it always starts store detail or home and finishes this screen.
    onBackPressedDispatcher.addCallback(this) {
      navigateToNextScreen()
    }
  }

  /**
   * Single-button dialog shown after a 400 "AGE REQUIREMENT" login response. It is added rather
   * than replaced, and commitAllowingStateLoss lets it run from a network callback even after
   * state is saved, though the fragment is then not restored.
   */
  private fun showAgeValidationFailedDialog(updateToken: String?) {
    val alerts = AlertScreens
    val config =
        alerts.createScreenConfig(
            screenBackground = R.drawable.feetchur_draw_bg,
            alertTitle = getString(R.string.log_in_unsuccessful),
            mainText = getString(R.string.parental_consent_error_message),
            subText = "",
            negativeButtonText = "",
            confirmButtonText = getString(R.string.go_button),
            hideNegativeButton = true,
            hidePositiveButton = false,
            confirmAction = ConfirmAction.AGE_VALIDATION_FAIL,
            cancelAction = ConfirmAction.NONE)

    // The value is reset to NONE before unobserving because LiveData hands its current value to
    // new observers, so a later dialog would otherwise get this stale action at once.
    alerts.confirmEvents.observe(this) { action ->
      if (action == ConfirmAction.AGE_VALIDATION_FAIL) {
        alerts.confirmEvents.value = ConfirmAction.NONE
        alerts.confirmEvents.removeObservers(this)
        openAccountUpdateAndFinish(updateToken)
      }
    }
    supportFragmentManager
      .beginTransaction()
      .add(R.id.fragmentContainerHomeScreen, alerts.createFragment(config))
      .commitAllowingStateLoss()
  }

  /**
   * Opens the account-update web page with the token as a query parameter, but only if some
   * activity can handle the view intent. Either way it returns RESULT_OK with
   * AGE_VALIDATION_FAILED 3 and finishes, so a caller checking that code closes too.
   */
  private fun openAccountUpdateAndFinish(updateToken: String?) {
    val intent2 =
        Intent(Intent.ACTION_VIEW, Uri.parse("https://accounts.example/update?update_token=$updateToken"))
    if (intent2.resolveActivity(packageManager) != null) {
      startActivity(intent2)
    }
    val passIntent = Intent()
    passIntent.putExtra("AGE_VALIDATION_FAILED", 3)
    setResult(RESULT_OK, passIntent)
    finish()
  }

  /**
   * Used by both the toolbar home button and back, so both leave this screen the same way.
   */
  private fun navigateToNextScreen() {
    startActivity(
        if (fromStoreDetail) {
      Intent(this, StoreDetailActivity::class.java)
        } else {
      Intent(this, HomeViewActivity::class.java)
        })
    finish()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean("FROM_STORE_DETAIL", fromStoreDetail)
  }

  override fun onDestroy() {
    super.onDestroy()
    binding = null
  }

  /**
   * Called only after a successful grant, with the grant's persona and account ids.
   */
  private fun fetchPlayerAndCompleteLogin(personaId: String, accountId: String) {
    val player = playerApi?.fetchPlayer(personaId)
    player?.enqueue(
        object : Callback<PlayerDto> {
          override fun onFailure(call: Call<PlayerDto>, t: Throwable) {
            // commit() throws once state is saved, so the fragment is added only while the
            // activity is alive and its state is not saved; otherwise the failure is dropped.
            if (!isDestroyed && !supportFragmentManager.isStateSaved) {
              supportFragmentManager
                  .beginTransaction()
                  .add(R.id.fragmentContainerHomeScreen, ConnectionLostFragment.newInstance(null, null, "NO_RETRY"))
                  .commit()
            }
          }

          // Without this player fetch the welcome screen isn't shown. A 401 repeats the
          // login-failure handling, a failure shows the connection-lost screen, and any other
          // status leaves the screen as it is.
          override fun onResponse(
              call: Call<PlayerDto>,
              response: Response<PlayerDto>
          ) {
            if (response.isSuccessful) {

              // The player is identified with Braze before the body is stored on authModel.
              val brazeManager = BrazeManager()
              brazeManager.identifyPlayer(applicationContext, response.body())

              val player = response.body()
              // The player body does not carry the account id here; it is copied from the grant
              // before setPlayer.
              player?.accountId = accountId
              authModel?.setPlayer(player)

              AvatarSelection.loadSelectedAvatar(this@LogInActivity, authModel)
              AchievementSync.syncAchievements(applicationContext, authModel)
              SwarmSession.getInstance().isTracked = false
              hideKeyboard(this@LogInActivity)
              // replace removes any fragment already in the container, such as a dialog, before
              // the welcome screen is shown.
              supportFragmentManager.beginTransaction().replace(R.id.fragmentContainerHomeScreen, createWelcomeFragment()).commitAllowingStateLoss()
              SwarmReporter.report(applicationContext, "login-success", authModel)
              FirebaseEventTracker.trackEvent("login_success")
              AdjustEventReporter.reportEvent(AnalyticsEvent.LOGIN_SUCCESS)
              val braze = BrazeManager()
              braze.sendEvent(applicationContext, "login-success", authModel, null)
              // Device registration is skipped when onboardingCallback is null.
              onboardingCallback?.registerDevice(this@LogInActivity.applicationContext)
            } else if (response.code() == 401) {
              binding?.inputPasswordLayout?.error = resources.getText(R.string.password_text_hint)
              binding?.inputEmailLayout?.error = resources.getText(R.string.email_text_hint)
              SwarmReporter.report(applicationContext, "login-fail", authModel)
              FirebaseEventTracker.trackEvent("login_fail")
              AdjustEventReporter.reportEvent(AnalyticsEvent.LOGIN_FAIL)
              val brazeManager = BrazeManager()
              brazeManager.sendEvent(applicationContext, "login-fail", authModel, null)
            }
          }
        })
  }

  /**
   * The confirm observer is attached before the fragment is returned, so it is already listening
   * when the user presses OK.
   */
  private fun createWelcomeFragment(): Fragment {
    val alerts = AlertScreens
    val config =
        alerts.createScreenConfig(
            screenBackground = R.drawable.confirmation_background,
            alertTitle = getString(R.string.welcome_to_the_multiverse),
            mainText = getString(R.string.you_have_successfully_logged_in),
            subText = "",
            negativeButtonText = "",
            confirmButtonText = getString(R.string.ok_button),
            hideNegativeButton = true,
            hidePositiveButton = false,
            confirmAction = ConfirmAction.WELCOME_SCREEN,
            cancelAction = ConfirmAction.NONE)

    alerts.confirmEvents.observe(this) { action ->
      if (action == ConfirmAction.WELCOME_SCREEN) {
        alerts.confirmEvents.value = ConfirmAction.NONE
        alerts.confirmEvents.removeObservers(this)
        navigateToHomeAfterWelcome()
      }
    }
    return alerts.createFragment(config)
  }

  private fun navigateToHomeAfterWelcome() {
    val intent = Intent(this, HomeViewActivity::class.java)
    // NEW_TASK with CLEAR_TASK empties the back stack, so back from home cannot return to the
    // login screen.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    AlertManager.refreshNeeded = true
    startActivity(intent)
    // The login flag and the alert refresh are set before this screen finishes so that observers
    // see the logged-in state.
    AppState.loggedInState.value = true
    finish()
  }

  /**
   * The entered email is formatted into the message, and confirming triggers
   * sendPasswordResetEmail, which closes the screen on any HTTP response.
   */
  private fun showForgotPasswordDialog() {
    val alerts = AlertScreens
    val config =
        alerts.createScreenConfig(
            screenBackground = R.drawable.confirmation_background,
            alertTitle = getString(R.string.forgot_password),
            mainText = String.format(getString(R.string.forgot_password_email), binding?.inputEmail?.text.toString()),
            subText = "",
            negativeButtonText = "",
            confirmButtonText = getString(R.string.confirm),
            hideNegativeButton = true,
            hidePositiveButton = false,
            confirmAction = ConfirmAction.FORGOT_PASSWORD,
            cancelAction = ConfirmAction.NONE
        )

    alerts.confirmEvents.observe(this) { action ->
      if (action == ConfirmAction.FORGOT_PASSWORD) {
        alerts.confirmEvents.value = ConfirmAction.NONE
        alerts.confirmEvents.removeObservers(this)
        sendPasswordResetEmail()
      }
    }
    hideKeyboard(this)
    supportFragmentManager
        .beginTransaction()
        .replace(R.id.fragmentContainerHomeScreen, alerts.createFragment(config))
        .commitAllowingStateLoss()
  }

  private fun updateLoginButtonState(): Boolean {
    var isEnabled = false

    if (binding?.inputEmail?.text?.isNotEmpty() == true && binding?.inputPassword?.text?.isNotEmpty() == true) {
      isEnabled = true
      binding?.logInButton?.text = loginText
      binding?.logInButton?.setTextColor(whiteColor)
      binding?.logInButton?.typeface = regularTypeface
      binding?.logInButton?.background = orangeBackground
    } else {
      binding?.logInButton?.setTextColor(lightGreyColor)
      binding?.logInButton?.text = disabledLoginText
      binding?.logInButton?.background = blackBackground
      binding?.logInButton?.typeface = italicTypeface
    }
    return isEnabled
  }

  /**
   * The username is trimmed but the password is sent as typed, so spaces in it are kept. The
   * indicator shown here is hidden in onFailure and after every onResponse branch.
   */
  private fun submitLogin(loadingIndicator: ProgressBar) {
    val username = binding?.inputEmail?.text.toString().trim()
    val password = binding?.inputPassword?.text.toString()

    loadingIndicator.visibility = View.VISIBLE
    val call = authModel?.loginWithPassword(username, password)

    call?.enqueue(
        object : Callback<GrantDto> {
          override fun onFailure(call: Call<GrantDto>, t: Throwable) {
            loadingIndicator.visibility = View.GONE
            // Only NoConnectivityException shows the connection-lost screen; any other failure
            // just hides the indicator.
            if (t is NoConnectivityException) {
              val connectionFragment = ConnectionLostFragment.newInstance(null, null, "NO_RETRY")
              if (!isDestroyed && !supportFragmentManager.isStateSaved) {
                supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fragmentContainerHomeScreen, connectionFragment)
                    .commit()
              }
            }
          }

          override fun onResponse(call: Call<GrantDto>, response: Response<GrantDto>) {
            // Parse error body once
            var errorJson: JsonObject? = null
            var errorString: String? = null
            try {
              // The error body stream can be read only once, so it is parsed here for all
              // branches. A body that is not a JSON object, or whose "error" is not a string,
              // throws, and both values stay null, so neither 400 branch matches.
              val raw = response.errorBody()?.string()
              if (!raw.isNullOrEmpty()) {
                errorJson = JsonParser.parseString(raw).asJsonObject
                errorString = errorJson.get("error")?.asString
              }
            } catch (e: Exception) {
              errorJson = null
            }

            if (response.isSuccessful) {
              val grant = response.body()
              // The old session is cleared before the new grant is stored, so loaders started
              // below read the new account.
              clearPreviousSession()
              authModel?.setGrant(grant, true)
              if (grant != null) {
                Datadog.setUserInfo(grant.persona_id)
              }
              // These loads start alongside the player fetch and are not awaited before the
              // welcome screen.
              MatchHistoryController.load(this@LogInActivity, authModel)
              FavoriteStoreRepository.queryStores(authModel, application)
              EventRepository.reloadSavedEvents(authModel, application)
              if (grant != null) {
                fetchPlayerAndCompleteLogin(grant.persona_id, grant.account_id)
              }
            } else if (response.code() == 401) {
              binding?.inputPasswordLayout?.error = resources.getText(R.string.password_text_hint)
              binding?.inputEmailLayout?.error = resources.getText(R.string.email_text_hint)
              FirebaseEventTracker.trackEvent("login_fail")
              SwarmReporter.report(applicationContext, "login-fail", authModel)
              AdjustEventReporter.reportEvent(AnalyticsEvent.LOGIN_FAIL)
              val brazeManager = BrazeManager()
              brazeManager.sendEvent(applicationContext, "login-fail", authModel, null)
            } else if (response.code() == 400 && errorString == "UPDATE REQUIRED") {
              val intent = Intent(this@LogInActivity, UpdateUserInfoActivity::class.java)
              intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
              val updateToken: String? =
                errorJson?.get("update_token")?.asString
              if (updateToken != null) {
                intent.putExtra("UPDATE_TOKEN", updateToken)
              }
              startActivity(intent)
            } else if (response.code() == 400 && errorString == "AGE REQUIREMENT") {
              val updateToken: String? =
                errorJson?.get("update_token")?.asString
              showAgeValidationFailedDialog(updateToken)
            }
              // Any other status, such as 500, only hides the indicator.
              loadingIndicator.visibility = View.GONE
            }
        })
  }

  /**
   * Builds a new watcher on each call, and only afterTextChanged does work.
   */
  private fun isValid(): TextWatcher =
      object : TextWatcher {
        override fun afterTextChanged(editable: Editable?) {
          if (binding?.inputEmail?.text.toString().isEmpty()) {
            // INVISIBLE keeps the link's layout space, so the form does not shift while the email
            // is typed.
            binding?.forgotPasswordText?.visibility = View.INVISIBLE
          } else {
            binding?.forgotPasswordText?.visibility = View.VISIBLE
          }
          // The enabled state follows the same both-fields-filled check that picks the button's
          // look.
          binding?.logInButton?.isEnabled = updateLoginButtonState()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      }

}
