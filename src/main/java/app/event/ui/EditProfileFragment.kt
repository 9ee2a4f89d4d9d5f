/*
 * Lets the player edit the first and last name held in `profileStore`, and sends the change with
 * `api.updatePlayer`. `populateFields` loads the stored names into `nameInput` and `bioInput` and
 * keeps them as the saved baseline. Each edit, and each time a field loses focus, re-runs
 * validation, which sets `firstNameValid` and `lastNameValid` and then calls `updateSaveButton`.
 * `updateSaveButton` compares the text with that baseline, the two flags and `requestInFlight`.
 * Injection in `onAttach` must run before any view work, and `binding` is only non-null between
 * `onCreateView` and `onDestroyView`.
 */
package app.event.ui

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.View.OnFocusChangeListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.fragment.app.Fragment
import app.auth.AuthModel
import app.databinding.FragmentUpdateProfileBinding
import app.events4.LoadingState
import app.shared.SnackbarHelper
import analytics.FirebaseEventTracker
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.dagger.DaggerBaseApplication
import com.misatix.winter_orb.features.common.services.GameKeeper.PlayerDto
import com.misatix.winter_orb.features.loading.home.HomeViewActivity
import app.navigation.AppState
import javax.inject.Inject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import playerprofile.AnalyticsEventLogger
import playerprofile.AnalyticsEventLogger.ProfileField
import app.profile.PlayerProfileService
import app.shared.ContextColorUtils

class EditProfileFragment : Fragment() {

    /**
     * Set by `daggerComponent.inject` in `onAttach`; every use goes through `?.`, so if it is
     * still null the save request is simply not sent.
     */
    @JvmField
    @Inject
    var api: PlayerProfileService? = null

    /**
     * Supplies the player whose names fill the form, and receives the names from the response
     * after a successful save.
     */
    @JvmField
    @Inject
    var profileStore: AuthModel? = null

    /**
     * Non-null only while the view exists; every access uses `?.`, so calls made after
     * `onDestroyView` leave the UI alone.
     */
    var binding: FragmentUpdateProfileBinding? = null
        private set

    /**
     * Each style pair below is loaded in `onCreateView`. The `enabled*` values give the save
     * button its inactive look and the `focused*` values its active look.
     */
    private var enabledTextColor = 0
    private var focusedTextColor = 0
    private var enabledFont: Typeface? = null
    private var focusedFont: Typeface? = null
    private var enabledBackground: Drawable? = null
    private var focusedBackground: Drawable? = null
    /**
     * Both flags start false, so the button stays inactive until validation has run on the loaded
     * text.
     */
    private var firstNameValid = false
    private var lastNameValid = false
    /**
     * True from a save tap until either callback runs; while true, the active branch of
     * `updateSaveButton` still keeps the button disabled.
     */
    private var requestInFlight = false
    /**
     * Baseline for the "nothing changed" test. With no stored player the baseline stays "", so any
     * non-empty input counts as a change.
     */
    private var savedFirstName: String? = ""
    private var savedLastName: String? = ""

    /**
     * `titleText` is shown when the input has changed but is invalid, and hidden when saving is
     * allowed.
     */
    private fun setSaveHintVisibility(visibility: Int) {
        binding?.titleText?.visibility = visibility
    }

    /**
     * Each `setText` fires the text watcher, which validates both fields. The baselines are
     * assigned after their `setText` calls, so the button states computed during those calls can
     * be stale; the final `updateSaveButton` call settles the state once both baselines are set.
     */
    private fun populateFields() {
        profileStore?.getPlayer()?.let { player ->
            binding?.nameInput?.setText(player.getFirstName())
            savedFirstName = player.getFirstName()

            binding?.bioInput?.setText(player.getLastName())
            savedLastName = player.getLastName()
        }
        updateSaveButton()
    }

    /**
     * The getter builds a new watcher on each access, so each field gets its own instance, and an
     * edit in either field revalidates both.
     */
    private val createTextWatcher: TextWatcher
        get() = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Both validations run because `updateSaveButton` needs both flags to be current.
            override fun afterTextChanged(s: Editable) {
                validateFirstName()
                validateLastName()
            }
        }

    private val createSaveClickListener: OnClickListener
        get() = OnClickListener { onSaveClicked() }

    /**
     * Injection happens before `super.onAttach`. The cast throws if `activity` is null or if the
     * application is not a `DaggerBaseApplication`.
     */
    override fun onAttach(context: Context) {
        (activity?.getApplicationContext() as DaggerBaseApplication).daggerComponent.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to `container` here; the fragment manager attaches the returned
        // root.
        binding = FragmentUpdateProfileBinding.inflate(inflater, container, false)

        context?.let { ctx ->
            enabledTextColor = ctx.getColor(R.color.light_grey)
            focusedTextColor = ctx.getColor(R.color.white)
        }

        enabledFont = resources.getFont(R.font.opensans_italic)
        focusedFont = resources.getFont(R.font.opensans_regular)

        context?.let { ctx ->
            enabledBackground = ContextColorUtils.getDrawable(ctx, R.drawable.black_background_round_corners)
            focusedBackground = ContextColorUtils.getDrawable(ctx, R.drawable.orange_rounded_corners)
        }

        binding?.companionToolbar?.headerText?.setText(R.string.update_account_header)

        binding?.companionToolbar?.companionImage?.setVisibility(HIDDEN_VISIBILITY)

        binding?.companionToolbar?.backToHomeButton?.setOnClickListener { view -> onHomeClicked() }

        binding?.saveButton?.setOnClickListener(createSaveClickListener)

        binding?.nameInput?.addTextChangedListener(createTextWatcher)
        // The listener returns false, so the action is not consumed and the keyboard's default
        // handling still runs after focus is cleared.
        binding?.nameInput?.setOnEditorActionListener(OnEditorActionListener { view, actionId, event ->
            onFirstNameEditorAction(view, actionId, event)
            false
        })
        // A click listener makes `contentLayout` clickable, so taps on the background are absorbed
        // and do nothing.
        binding?.contentLayout?.setOnClickListener { view -> ignoreClick() }
        binding?.nameInput?.onFocusChangeListener =
            OnFocusChangeListener { view, hasFocus -> onFirstNameFocusChanged(view, hasFocus) }

        binding?.bioInput?.addTextChangedListener(createTextWatcher)
        binding?.bioInput?.setOnEditorActionListener(OnEditorActionListener { view, actionId, event ->
            onLastNameEditorAction(view, actionId, event)
            false
        })
        binding?.bioInput?.onFocusChangeListener =
            OnFocusChangeListener { view, hasFocus -> onLastNameFocusChanged(view, hasFocus) }

        // Must run after the watchers are added, so the loaded values are validated and the button
        // reflects them.
        populateFields()

        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The spinner, flag and disabled button are set before the asynchronous call, so a second tap
     * cannot start another request. Missing text is sent as "".
     */
    private fun onSaveClicked() {
        binding?.progressIndicator?.setVisibility(View.VISIBLE)
        requestInFlight = true
        binding?.saveButton?.isEnabled = false

        val firstName = binding?.nameInput?.getText()?.toString() ?: ""
        val lastName = binding?.bioInput?.getText()?.toString() ?: ""
        val update = PlayerDto().apply {
            setFirstName(firstName)
            setLastName(lastName)
        }

        // Track what changed before making the request
        val changedFields = collectChangedFields()
        AnalyticsEventLogger().logProfileEditStart(profileStore, context, changedFields)

        // Retrofit on Android delivers these callbacks on the main thread, which lets
        // `EditProfileCallback` touch views directly.
        api?.updatePlayer(update)?.enqueue(EditProfileCallback(this))
    }

    /**
     * As an inner class it reads the outer fragment's fields directly; `fragment` is the same
     * instance passed in explicitly.
     */
    private inner class EditProfileCallback(private val fragment: EditProfileFragment) :
        Callback<PlayerDto> {
            override fun onResponse(call: Call<PlayerDto>, response: Response<PlayerDto>) {
                // The flag is cleared before the outcome is checked, so both the success and the
                // error path free the button.
                requestInFlight = false
                // Success needs both a 2xx status and a body; a 2xx response with an empty body
                // takes the error branch.
                if (response.isSuccessful() && response.body() != null) {
                    AnalyticsEventLogger().logProfileEditSuccess(profileStore, context)

                    // The names come from the server's body rather than the input fields. If there
                    // is no stored player, `setPlayer` is called with null.
                    val player = profileStore?.getPlayer()
                    if (player != null) {
                        player.setFirstName(response.body()?.getFirstName())
                    }
                    if (player != null) {
                        player.setLastName(response.body()?.getLastName())
                    }
                    profileStore?.setPlayer(player)
                    binding?.progressIndicator?.setVisibility(View.GONE)
                    binding?.saveButton?.setEnabled(true)
                    FirebaseEventTracker.trackEvent("update_profile_success")
                    fragment.showSnackbar(R.string.update_profile_success_text)
                    AppState.loggedInState.setValue(true)
                    // `commitAllowingStateLoss` does not throw if the activity has already saved
                    // its state; with no activity the removal is skipped.
                    fragment.activity?.supportFragmentManager?.beginTransaction()?.remove(fragment)?.commitAllowingStateLoss()
                    hideKeyboard(fragment.activity)
                } else {
                    AnalyticsEventLogger().reportProfileEditError(
                        response.code().toString(),
                        response.message().toString(),
                        profileStore,
                        context
                    )
                    FirebaseEventTracker.trackEvent("update_profile_fail")
                    binding?.progressIndicator?.setVisibility(View.GONE)
                    binding?.saveButton?.setEnabled(true)
                }
            }

            /**
             * Retrofit calls this when no HTTP response was obtained, for example a network error.
             * The error is logged with the fixed code string "400".
             */
            override fun onFailure(call: Call<PlayerDto>, t: Throwable) {
                requestInFlight = false
                FirebaseEventTracker.trackEvent("update_profile_fail")

                AnalyticsEventLogger().reportProfileEditError(
                    "400",
                    t.message.toString(),
                    profileStore,
                    context
                )

                // UI updates are skipped once the fragment has no activity or view, but the
                // analytics calls above still run.
                if (fragment.activity != null && fragment.view != null) {
                    binding?.progressIndicator?.setVisibility(View.GONE)
                    binding?.saveButton?.setEnabled(true)
                    fragment.showSnackbar(R.string.please_try_again_error_text)
                    LoadingState.loading.postValue(false)
                    hideKeyboard(fragment.activity)
                }
            }
        }

    private fun showSnackbar(message: Int) {
        view?.let { v -> SnackbarHelper.showShortSnackbar(v, message) }
    }

    /**
     * Three cases. (1) Text equal to the baseline: the button is inactive and the hint is left as
     * it is. (2) Changed but invalid: the button is inactive and the hint is shown. (3) Otherwise:
     * the button is active, enabled unless a request is in flight, and the hint is hidden.
     * Example: saved "Ann"/"Lee" and input "Ann@"/"Lee" gives case 2; "ann"/"Lee" gives case 3,
     * because this comparison is case-sensitive.
     */
    private fun updateSaveButton() {
        val firstName = binding?.nameInput?.getText()?.toString() ?: ""
        val lastName = binding?.bioInput?.getText()?.toString() ?: ""
        if (firstName == savedFirstName && lastName == savedLastName) {
            binding?.saveButton?.let { btn ->
                btn.setTextColor(enabledTextColor)
                btn.setBackground(enabledBackground)
                btn.setTypeface(enabledFont)
                btn.isEnabled = false
            }
        } else if (!firstNameValid || !lastNameValid) {
            binding?.saveButton?.let { btn ->
                btn.setTextColor(enabledTextColor)
                btn.setBackground(enabledBackground)
                btn.setTypeface(enabledFont)
                btn.isEnabled = false
            }
            setSaveHintVisibility(View.VISIBLE)
        } else {
            binding?.saveButton?.let { btn ->
                btn.setTextColor(focusedTextColor)
                btn.setTypeface(focusedFont)
                btn.setBackground(focusedBackground)
                btn.isEnabled = !requestInFlight
            }
            setSaveHintVisibility(HIDDEN_VISIBILITY)
        }
    }

    /**
     * A name is valid when it is non-empty after trimming and contains no '@'. For example, " Jo "
     * is valid, while "   " and "Jo@x" are invalid. Every failing case falls through to the
     * invalid block below.
     */
    private fun validateFirstName() {
        if (binding?.nameInput?.getText() != null) {
            if (binding?.nameInput?.getText().toString().length > 0) {
                // The predicate strips every character at or below the space character, control
                // characters included, from both ends.
                val name: String = binding?.nameInput?.getText().toString().trim { it <= ' ' }
                if (name.length > 0 && !binding?.nameInput?.getText().toString()
                        .contains("@")
                ) {
                    firstNameValid = true
                    context?.let { ctx ->
                        binding?.nameInputLayout?.let { layout ->
                            layout.setBoxStrokeColor(ctx.getColor(R.color.valid_text_input_layout))
                            layout.isErrorEnabled = false
                            layout.error = null
                        }
                    }
                    updateSaveButton()
                    return
                }
            }
        }
        firstNameValid = false
        context?.let { ctx ->
            binding?.nameInputLayout?.let { layout ->
                layout.setBoxStrokeColor(ctx.getColor(R.color.invalid_text_input_layout))
                layout.isErrorEnabled = true
                // A single-space error switches the layout into its error state without visible
                // message text.
                layout.error = " "
            }
        }
        updateSaveButton()
    }

    /**
     * Clearing focus fires `onFirstNameFocusChanged`, so pressing Done validates the field.
     */
    private fun onFirstNameEditorAction(view: TextView, actionId: Int, event: KeyEvent?) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding?.nameInput?.clearFocus()
        }
    }

    private fun onFirstNameFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            validateFirstName()
        }
    }

    /**
     * Same rule as `validateFirstName`; the '@' test simply runs before the trim, with the same
     * result.
     */
    private fun validateLastName() {
        if (binding?.bioInput?.getText() != null) {
            if (binding?.bioInput?.getText().toString().length > 0) {
                if (!binding?.bioInput?.getText().toString().contains("@")) {
                    val name: String = binding?.bioInput?.getText().toString().trim { it <= ' ' }
                    if (name.length > 0) {
                        lastNameValid = true
                        context?.let { ctx ->
                            binding?.bioInputLayout?.let { layout ->
                                layout.setBoxStrokeColor(ctx.getColor(R.color.valid_text_input_layout))
                                layout.isErrorEnabled = false
                                layout.error = null
                            }
                        }
                        updateSaveButton()
                        return
                    }
                }
            }
        }
        lastNameValid = false
        context?.let { ctx ->
            binding?.bioInputLayout?.let { layout ->
                layout.setBoxStrokeColor(ctx.getColor(R.color.invalid_text_input_layout))
                layout.isErrorEnabled = true
                layout.error = " "
            }
        }
        updateSaveButton()
    }

    private fun onLastNameEditorAction(view: TextView, actionId: Int, event: KeyEvent?) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            binding?.bioInput?.clearFocus()
        }
    }

    private fun onLastNameFocusChanged(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            validateLastName()
        }
    }

    /**
     * Back navigation is handed to the host only when it is a `HomeViewActivity`; with any other
     * host the tap does nothing.
     */
    private fun onHomeClicked() {
        if (activity != null && activity is HomeViewActivity) {
            (activity as HomeViewActivity).handleBackNavigation()
        }
    }

    private fun ignoreClick() {
        // No-op
    }

    /**
     * Unlike `updateSaveButton`, this comparison ignores case. The list is ordered FIRST_NAME then
     * LAST_NAME and is empty when neither field differs, so "ann" against a saved "Ann" adds
     * nothing.
     */
    fun collectChangedFields(): List<ProfileField> {
        val firstName = binding?.nameInput?.getText()?.toString() ?: ""
        val lastName = binding?.bioInput?.getText()?.toString() ?: ""
        val changedFields = mutableListOf<ProfileField>()

        if (!savedFirstName.equals(firstName, ignoreCase = true)) {
            changedFields.add(ProfileField.FIRST_NAME)
        }
        if (!savedLastName.equals(lastName, ignoreCase = true)) {
            changedFields.add(ProfileField.LAST_NAME)
        }

        return changedFields
    }

    companion object {
        private const val HIDDEN_VISIBILITY = View.GONE

        /**
         * Returns early when there is no activity or no focused view; otherwise it hides the
         * keyboard using the focused view's window token with no flags.
         */
        private fun hideKeyboard(activity: Activity?) {
            if (activity?.getCurrentFocus() == null) {
                return
            }
            val inputMethodManager =
                activity.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            val view = activity.getCurrentFocus()
            inputMethodManager.hideSoftInputFromWindow(view?.getWindowToken(), 0)
        }
    }
}
