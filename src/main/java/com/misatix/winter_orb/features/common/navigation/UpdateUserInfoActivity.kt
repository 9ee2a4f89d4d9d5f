/*
 * Runs the account-update screen that collects a birth date and a country and sends them as a
 * parental-consent update, authorized by a token from the launching intent. On success it loads
 * the player and moves to the home screen. onCreate inflates the binding, injects the profile
 * service, reads the token and wires the views. The date comes back from a picker fragment as a
 * fragment result, which also turns the submit button on. A successful grant clears the old
 * session, stores the grant and fetches the player, while a 400 age error opens an external update
 * page instead. Confirm dialogs report their button through the shared AlertScreens.confirmEvents
 * LiveData, so each dialog registers an observer that resets the value to NONE and removes this
 * activity's observers once its action arrives.
 */
package com.misatix.winter_orb.features.common.navigation

import app.achievements.AchievementSync
import app.alert.AlertScreens
import app.alert.ConfirmAction
import analytics.AdjustEventReporter
import analytics.AnalyticsEvent
import analytics.BrazeManager
import analytics.FirebaseEventTracker
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto
import com.misatix.winter_orb.features.common.services.Platform.GrantDto
import com.misatix.winter_orb.features.common.services.Platform.ParentalConsentDto
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmReporter
import com.misatix.winter_orb.features.common.services.SwarmIntelligenceService.SwarmSession
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import app.databinding.UpdateUserInfoBinding
import app.events4.AlertManager
import app.navigation.AppState
import logging.Logger
import app.network2.ConnectionLostFragment
import com.misatix.winter_orb.features.common.errors.NoConnectivityException
import org.json.JSONException
import org.json.JSONObject
import app.profile.PlayerProfileService
import registration.DatePickerFragment
import app.shared.KeyboardHider
import app.shared.ContextColorUtils
import java.io.IOException
import javax.inject.Inject

class UpdateUserInfoActivity : NavigationDrawerActivity() {

    /**
     * loadResources reads these once and refreshFormFields applies them; until loadResources runs
     * they hold 0 or null.
     */
    private var whiteColor = 0
    private var lightGreyColor = 0
    private var regularTypeface: Typeface? = null
    private var italicTypeface: Typeface? = null
    private var enabledBackground: Drawable? = null
    private var disabledBackground: Drawable? = null
    private var continueText: CharSequence? = null

    /**
     * Gate for submission: false until a date comes back from the picker, then true for the rest
     * of the screen's life; while false, the submit listener shows a toast instead of sending.
     */
    private var allFieldsValid = false

    @JvmField
    @Inject
    var loginService: PlayerProfileService? = null

    /**
     * Set to null in onDestroy, which is why every access is null-checked; callbacks that arrive
     * after destruction then skip their view updates.
     */
    private var binding: UpdateUserInfoBinding? = null
    /**
     * selectedDate is the text shown in the field and sent back to the picker as its starting
     * value; birthDate is the value placed in the consent request. Both come from the picker's
     * result bundle.
     */
    private var selectedDate: String? = null
    private var birthDate: String? = null
    /**
     * Read from the intent extra UPDATE_TOKEN; if it is absent, submitParentalConsent returns
     * before any request is made.
     */
    private var updateToken: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = UpdateUserInfoBinding.inflate(layoutInflater)
        setContentView(binding?.getRoot())

        (getApplication() as DaggerBaseApplication).daggerComponent.inject(this)

        updateToken = getIntent().getStringExtra("UPDATE_TOKEN")

        setupToolbar()
        loadResources()
        setupViews()
        setupDrawer()

        // Back press is routed to the login screen, which also finishes this activity, instead of
        // the default back behavior.
        onBackPressedDispatcher.addCallback(this) { navigateToLogin() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // With the binding released, late network callbacks see null and skip their view work.
        binding = null
    }

    /**
     * Each toolbar part is touched only when the included toolbar has it: the header gets the
     * account-update title, the companion image is hidden, and the home button leads back to login
     * like the back press.
     */
    private fun setupToolbar() {
        if (binding?.companionToolbar?.headerText != null) {
            binding?.companionToolbar?.headerText?.text = getString(R.string.account_update)
        }

        if (binding?.companionToolbar?.companionImage != null) {
            binding?.companionToolbar?.companionImage?.visibility = View.GONE
        }

        if (binding?.companionToolbar?.backToHomeButton != null) {
            binding?.companionToolbar?.backToHomeButton?.setOnClickListener { navigateToLogin() }
        }
    }

    private fun loadResources() {
        lightGreyColor = applicationContext.resources.getColor(R.color.light_grey, null)
        whiteColor = applicationContext.resources.getColor(R.color.white, null)
        regularTypeface = resources.getFont(R.font.opensans_regular)
        italicTypeface = resources.getFont(R.font.opensans_italic)
        enabledBackground = ContextColorUtils.getDrawable(this, R.drawable.orange_rounded_corners)
        disabledBackground =
            ContextColorUtils.getDrawable(this, R.drawable.black_background_round_corners)
        continueText = applicationContext.resources.getText(R.string.continue_button)
    }

    private fun setupViews() {
        if (binding != null) {
            // The date field opens the picker rather than taking typed input.
            binding!!.inputBirthDate.setOnClickListener(createDatePickerListener())
            // The visible country text mirrors the picker: it starts with the picker's current
            // name, a tap opens the picker's dialog, and the change listener keeps the text in
            // step.
            binding!!.selectCountryText.setText(
                binding!!.selectCountry.selectedCountryName)
            val countryPicker = binding!!.selectCountry
            binding!!.selectCountryText.setOnClickListener {
                countryPicker.showCountryCodePickerDialog()
            }
            binding!!.selectCountry.setOnCountryChangeListener(
                createCountryChangeListener()
            )

            // The spinner is looked up by id rather than through the binding. It is hidden at
            // start and passed to the submit listener so the network callbacks can show and hide
            // it.
            val loadingIndicator =
                findViewById<ProgressBar>(R.id.loadingIndicator)
            loadingIndicator.visibility = View.GONE
            binding!!.continueBtn.setOnClickListener(
                createSubmitListener(loadingIndicator)
            )
            binding!!.rootLayout.setOnTouchListener(
                KeyboardHider.create(this)
            )
            binding!!.updateTextOne.text =
                getString(R.string.parental_consent_message)
            binding!!.updateTextTwo.text =
                getString(R.string.update_information_message)
        }

        // Registered with this activity as lifecycle owner, so a result under datePickerResult is
        // delivered only while the activity is at least started; the keys selectedDate and
        // birthDate must match what the picker puts in its bundle.
        supportFragmentManager.setFragmentResultListener(
            "datePickerResult", this,
            { requestKey: String?, bundle: Bundle ->
                selectedDate = bundle.getString("selectedDate")
                birthDate = bundle.getString("birthDate")
                if (binding != null) {
                    binding!!.inputBirthDate.setText(selectedDate)
                }

                // Any result marks the form complete; refreshFormFields then enables and restyles
                // the button and hands back that same true value.
                allFieldsValid = true
                allFieldsValid = refreshFormFields()
            })
    }

    /**
     * Returns a listener that copies the newly chosen country name into the visible text field.
     */
    private fun createCountryChangeListener(): CountryCodePicker.OnCountryChangeListener? {
        return CountryCodePicker.OnCountryChangeListener {
            binding?.selectCountryText?.setText(binding?.selectCountry?.selectedCountryName)
        }
    }

    /**
     * Applies the enabled look (continue label, white text, regular typeface, enabledBackground)
     * and enables the button. It checks no fields itself; its result is just the current
     * allFieldsValid.
     */
    private fun refreshFormFields(): Boolean {
        if (binding != null && binding!!.continueBtn != null) binding!!.continueBtn.text =
            continueText
        if (binding != null && binding!!.continueBtn != null) binding!!.continueBtn.setTextColor(
            whiteColor
        )
        if (binding != null && binding!!.continueBtn != null) binding!!.continueBtn.typeface =
            regularTypeface
        if (binding != null && binding!!.continueBtn != null) binding!!.continueBtn.background =
            enabledBackground
        if (binding != null && binding!!.continueBtn != null) binding!!.continueBtn.isEnabled =
            true

        return allFieldsValid
    }

    /**
     * Each tap builds a new picker seeded with the current display date under
     * CURRENT_SELECTED_DATE, which is null on the first tap, and shows it under the tag
     * datePicker; its answer arrives through the fragment result registered in setupViews.
     */
    private fun createDatePickerListener(): View.OnClickListener? {
        return View.OnClickListener {
            val datePicker =
                DatePickerFragment()
            val bundle = Bundle()
            bundle.putString("CURRENT_SELECTED_DATE", selectedDate)
            datePicker.setArguments(bundle)
            datePicker.show(supportFragmentManager, "datePicker")
        }
    }

    private fun createSubmitListener(progressBar: ProgressBar): View.OnClickListener? {
        // While allFieldsValid is false a tap only shows the toast; otherwise the keyboard is
        // hidden and the request is sent with the given progress bar.
        return View.OnClickListener { if (allFieldsValid) {
            hideKeyboard(this)

            submitParentalConsent(progressBar)
        } else {
            Toast.makeText(this, "Complete all fields correctly", Toast.LENGTH_SHORT).show()
        } }
    }

    /**
     * Starts the login screen and finishes this one, so going back from login does not return
     * here.
     */
    private fun navigateToLogin() {
        val intent = Intent(
            this,
            LogInActivity::class.java
        )
        startActivity(intent)
        finish()
    }

    private fun submitParentalConsent(progressBar: ProgressBar) {
        // The request carries birthDate from the picker result and the country name code currently
        // selected in the picker.
        val dto = ParentalConsentDto(
            birthDate, binding?.selectCountry?.selectedCountryNameCode
        )

        // The spinner is shown before the token and service checks; if either is missing the
        // method returns with no request sent.
        progressBar.visibility = View.VISIBLE
        val currentToken = updateToken ?: return
        // The update token is sent as a bearer authorization value, e.g. token abc becomes "Bearer
        // abc".
        val token = "Bearer $currentToken"

        val call = authModel?.updateParentalConsent(token, dto) ?: return

        call.enqueue(object : Callback<GrantDto> {
            // Only a NoConnectivityException shows anything, a connection-lost fragment with
            // NO_RETRY; every failure hides the spinner.
            override fun onFailure(call: Call<GrantDto>, t: Throwable) {
                progressBar.visibility = View.GONE
                if (t is NoConnectivityException) {
                    val fragment = ConnectionLostFragment.newInstance(
                        null,
                        null,
                        "NO_RETRY"
                    )
                    // A plain commit throws once state is saved, so the fragment is added only
                    // while the activity is alive and its state is not yet saved.
                    if (!isDestroyed && !supportFragmentManager.isStateSaved()) {
                        supportFragmentManager.beginTransaction().add(
                            R.id.fragmentContainerHomeScreen, fragment
                        ).commit()
                    }
                }
            }

            override fun onResponse(
                call: Call<GrantDto>,
                response: Response<GrantDto>
            ) {
                var jsonObject: JsonObject? = null
                var errorMessage: String? = null

                // The body may carry an error code and a token for the account update page
                try {
                    // Only the error body is read, so a successful response leaves jsonObject and
                    // errorMessage null. A body that is not a JSON object, or an error field that
                    // is not a string, ends in the empty catch and keeps whatever was parsed up to
                    // that point.
                    val responseBody = response.errorBody()
                    val body =
                        responseBody?.string()

                    if (!body.isNullOrEmpty()) {
                        jsonObject = JsonParser.parseString(body).asJsonObject

                        val errorElement =
                            jsonObject.get("error")
                        if (errorElement != null) {
                            errorMessage = errorElement.asString
                        }
                    }
                } catch (_: Exception) {
                }

                // Success needs both a 2xx code and a body. The previous session is cleared before
                // the new grant is stored with setGrant(grant, true), and the player is then
                // fetched with the grant's persona and account ids.
                if (response.isSuccessful() && response.body() != null) {
                    val grantDto = response.body() as GrantDto?
                    clearPreviousSession()

                    authModel?.setGrant(grantDto, true)
                    if (grantDto != null) {
                        fetchPlayer(grantDto.persona_id, grantDto.account_id)
                    }
                } else if (response.code() == 400) {
                    // Only a 400 whose error field is exactly AGE REQUIREMENT opens the age
                    // dialog; any other error status, or a 400 with another message, just hides
                    // the spinner.
                    if (errorMessage == "AGE REQUIREMENT") {
                        // This local shadows the field: the dialog gets the update_token from the
                        // error body, or null if the body has none.
                        var updateToken: String? = null

                        if (jsonObject != null) {
                            val element =
                                jsonObject.get("update_token")
                            if (element != null) {
                                updateToken = element.asString
                            }
                        }

                        showAgeValidationDialog(updateToken)
                    }
                }

                // Reached on every response branch, so the spinner is hidden whatever the outcome.
                progressBar.visibility = View.GONE
            }
        })
    }

    /**
     * Shows the update-unsuccessful dialog with a single go button tied to AGE_VALIDATION_FAIL.
     * The observer is registered before the fragment is added, and commitAllowingStateLoss lets
     * the add go through even after state is saved.
     */
    private fun showAgeValidationDialog(updateToken: String?) {
        val title = getString(R.string.update_unsuccessful)
        val message = getString(R.string.parental_consent_error_message)
        val goButtonText = getString(R.string.go_button)

        val fragmentConfig = AlertScreens.createScreenConfig(
            R.drawable.feetchur_draw_bg,
            title, message, "", "", goButtonText, true, false, ConfirmAction.AGE_VALIDATION_FAIL, ConfirmAction.NONE
        )

        val eventObserver = Observer<ConfirmAction> { action: ConfirmAction ->
            if (action == ConfirmAction.AGE_VALIDATION_FAIL) {
                // LiveData hands its latest value to new observers, so resetting to NONE keeps
                // this action from replaying to the next dialog's observer. removeObservers drops
                // every observer this activity holds on confirmEvents.
                AlertScreens.confirmEvents.postValue(ConfirmAction.NONE)
                AlertScreens.confirmEvents.removeObservers(this)
                openUpdatePage(updateToken)
            }
        }

        AlertScreens.confirmEvents.observe(this, eventObserver)

        supportFragmentManager.beginTransaction().add(
            R.id.fragmentContainerHomeScreen,
            AlertScreens.createFragment(fragmentConfig)
        ).commitAllowingStateLoss()
    }

    /**
     * Opens the update page in whatever app handles the URL, with the token appended as a query
     * parameter; a null token is inserted as the text null. If no app resolves the intent, nothing
     * opens, but the activity still returns RESULT_OK with AGE_VALIDATION_FAILED set to 3 and
     * finishes.
     */
    private fun openUpdatePage(updateToken: String?) {
        val url = "https://account-portal.example/update?update_token=$updateToken"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
        val resultIntent = Intent()
        resultIntent.putExtra("AGE_VALIDATION_FAILED", 3)
        setResult(RESULT_OK, resultIntent)

        finish()
    }

    /**
     * Loads the player for the new grant's persona id; if loginService was not injected it returns
     * silently, leaving the grant stored.
     */
    private fun fetchPlayer(personaId: String, accountId: String) {
        val call = loginService?.getPlayer(personaId) ?: return

        call.enqueue(object : Callback<PlayerDto> {
            // On a fetch failure the stored session is cleared and a message is shown. The
            // progress bar is already hidden.
            override fun onFailure(call: Call<PlayerDto>, t: Throwable) {
                clearPreviousSession()
                Toast.makeText(applicationContext, "Login failed, please try again", Toast.LENGTH_SHORT).show()
            }

            override fun onResponse(
                call: Call<PlayerDto>,
                response: Response<PlayerDto>
            ) {
                if (response.isSuccessful()) {
                    BrazeManager().identifyPlayer(applicationContext, response.body())

                    // The fetched player is given the account id from the grant and stored through
                    // authModel, and achievements are then synced against that model.
                    val player = response.body()
                    player?.setAccountId(accountId)
                    authModel?.setPlayer(player)

                    AchievementSync.syncAchievements(applicationContext, authModel)

                    SwarmSession.getInstance().isTracked = false

                    hideKeyboard(this@UpdateUserInfoActivity)

                    // The welcome dialog replaces whatever the container holds; its observer,
                    // registered inside createWelcomeFragment, leads to the home screen.
                    supportFragmentManager.beginTransaction().replace(
                        R.id.fragmentContainerHomeScreen,
                        createWelcomeFragment()
                    ).commitAllowingStateLoss()

                    // The same login-success event goes to each analytics reporter, and the device
                    // is then registered if an onboarding callback is set.
                    SwarmReporter.report(
                        applicationContext, "login-success", authModel
                    )
                    FirebaseEventTracker.trackEvent("login_success")
                    AdjustEventReporter.reportEvent(AnalyticsEvent.LOGIN_SUCCESS)
                    BrazeManager().sendEvent(applicationContext, "login-success", authModel, null)

                    onboardingCallback?.registerDevice(applicationContext)
                } else if (response.code() == 401) {
                    // Only a 401 is handled further: failure events are reported and the error
                    // shown in a dialog; other non-success codes do nothing here.
                    SwarmReporter.report(
                        applicationContext, "login-fail", authModel
                    )
                    FirebaseEventTracker.trackEvent("login_fail")
                    AdjustEventReporter.reportEvent(AnalyticsEvent.LOGIN_FAIL)
                    BrazeManager().sendEvent(applicationContext, "login-fail", authModel, null)

                    try {
                        val errorBody = response.errorBody()
                        // Characters up to and including space are trimmed from both ends. A
                        // missing body becomes empty text, which fails to parse and falls back to
                        // the generic server-error string, as does a JSON body with no error
                        // field.
                        val trimmedBody =
                            (errorBody?.string() ?: "").trim { it <= ' ' }

                        val obj = try { JSONObject(trimmedBody) } catch (e: JSONException) { null }
                        val messageDTO =
                            obj?.optString("error", null) ?: getString(R.string.internal_server_error)

                        hideKeyboard(
                            this@UpdateUserInfoActivity
                        )
                        val registerFailButtontext = getString(R.string.confirm)
                        val failFragmentConfig =
                            AlertScreens.createScreenConfig(
                                R.drawable.confirmation_background,
                                messageDTO, "", "", "", registerFailButtontext, true, false, ConfirmAction.REGISTER_FAIL, ConfirmAction.NONE
                            )

                        supportFragmentManager.beginTransaction().add(
                            R.id.fragmentContainerHomeScreen,
                            AlertScreens.createFragment(failFragmentConfig)
                        ).commitAllowingStateLoss()

                        // This observer only resets the action and unregisters; the user stays on
                        // this screen to try again.
                        val failEventObserver =
                            Observer<ConfirmAction> { action: ConfirmAction ->
                                if (action == ConfirmAction.REGISTER_FAIL) {
                                    AlertScreens.confirmEvents.postValue(ConfirmAction.NONE)
                                    AlertScreens.confirmEvents.removeObservers(this@UpdateUserInfoActivity)
                                }
                            }

                        AlertScreens.confirmEvents.observe(this@UpdateUserInfoActivity,
                            failEventObserver
                        )
                    } catch (e: JSONException) {
                        // Logged and otherwise ignored; an IOException while reading the body
                        // skips the dialog entirely.
                        Logger.e(e)
                    } catch (e: IOException) {
                        Logger.e(e)
                    }
                }
            }
        })
    }

    /**
     * Builds the welcome dialog and, as a side effect, registers the observer that sends the user
     * home on WELCOME_SCREEN; the caller must add the returned fragment for that observer ever to
     * fire.
     */
    private fun createWelcomeFragment(): Fragment {
        val title = getString(R.string.welcome_to_the_multiverse)
        val message = getString(R.string.you_have_successfully_logged_in)
        val okButtonText = getString(R.string.ok_button)

        val fragmentConfig = AlertScreens.createScreenConfig(
            R.drawable.confirmation_background,
            title, message, "", "", okButtonText, true, false, ConfirmAction.WELCOME_SCREEN, ConfirmAction.NONE
        )

        val eventObserver = Observer<ConfirmAction> { action: ConfirmAction ->
            if (action == ConfirmAction.WELCOME_SCREEN) {
                AlertScreens.confirmEvents.postValue(ConfirmAction.NONE)
                AlertScreens.confirmEvents.removeObservers(this)
                navigateToHome()
            }
        }

        AlertScreens.confirmEvents.observe(this, eventObserver)
        return AlertScreens.createFragment(fragmentConfig)
    }

    /**
     * The new-task and clear-task flags leave home as the only activity in the task. refreshNeeded
     * is set before the start, the logged-in state is posted after it, and finish then closes this
     * screen.
     */
    private fun navigateToHome() {
        val intent = Intent(
            this,
            HomeViewActivity::class.java
        )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        AlertManager.refreshNeeded = true
        startActivity(intent)
        AppState.loggedInState.postValue(true)

        finish()
    }
}
