package registration

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.textfield.TextInputLayout
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.helpers.EditTextSoftKeyBoard
import com.misatix.winter_orb.features.common.services.Platform.RegistrationDto
import app.billing.RemoteConfigManager
import registration.RegistrationViewModel.ConsentType
import registration.RegistrationViewModel.FieldType
import app.resources.DrawableLoader
import androidx.core.text.HtmlCompat

/**
 * Class that represents the second step of the register workflow
 */
class RegistrationStepTwoFragment : Fragment() {
    // Listener used by activity to interact with this fragment
    private var listener: FragmentListener? = null

    // Input text fields
    private lateinit var displayNameInput: EditTextSoftKeyBoard
    private lateinit var firstNameInput: EditTextSoftKeyBoard
    private lateinit var lastNameInput: EditTextSoftKeyBoard
    private lateinit var emailInput: EditTextSoftKeyBoard
    private lateinit var passwordInput: EditTextSoftKeyBoard

    // Submit button
    private lateinit var submitButton: Button

    // Disabled submit button text color
    private var disabledTextColor = 0

    // Enabled submit button text color
    private var enabledTextColor = 0

    // Disabled submit button font
    private lateinit var disabledTypeface: Typeface

    // Enabled submit button font
    private lateinit var enabledTypeface: Typeface

    // Disabled submit button background
    private var disabledBackground: Drawable? = null

    // Enabled submit button background
    private var enabledBackground: Drawable? = null

    // Submit button text
    private lateinit var submitText: CharSequence

    // Promo check box
    private lateinit var promoCheckBox: CheckBox

    // Text input layouts wrapping the input fields
    private lateinit var displayNameLayout: TextInputLayout
    private lateinit var firstNameLayout: TextInputLayout
    private lateinit var lastNameLayout: TextInputLayout
    private lateinit var emailLayout: TextInputLayout
    private lateinit var passwordLayout: TextInputLayout

    // Main ViewModel for the registration flow
    private val registrationViewModel: RegistrationViewModel by viewModels()

    /**
     * Interface that defines events coming out of this fragment.
     */
    interface FragmentListener {
        /**
         * Event handler for when the registration is submitted.
         *
         * @param registrationDto DTO with all the data the user entered
         */
        fun onSubmit(registrationDto: RegistrationDto)
    }

    /**
     * The host activity must implement FragmentListener. Any other host fails at attach time, so a
     * submit can never be silently dropped for lack of a receiver.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (context is FragmentListener) {
            context
        } else {
            throw RuntimeException("$context must implement FragmentListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_register_step_two, container, false)

        // Date of birth passed in through the fragment arguments
        val dob = arguments?.getString("dob") ?: ""

        // Country passed in through the fragment arguments
        val country = arguments?.getString("country") ?: ""

        // Hand the arguments to the view model
        registrationViewModel.setDateOfBirth(dob)
        // A missing "dob" or "country" argument reaches the view model as an empty string. The
        // following steps must keep their order: resources and views are needed by setupListeners
        // and by the submit observer, which touch lateinit fields and would throw if these were
        // uninitialized.
        registrationViewModel.setCountry(country)

        // Load colors, fonts, and background.
        loadResources()

        // Bind variables to views.
        bindViews(view)

        // Set listeners for user interaction
        setupListeners()

        // Apply HTML to the terms and conditions text
        setupTerms(view)

        // Set check box and link views
        setupLinkCheckBox(view.findViewById(R.id.termsAndConditionsCheck), R.string.terms_and_conditions_text,
            ConsentType.TERMS_AND_CONDITIONS, "https://publisher.example/legal/terms")

        // Each consent row is its own view with its own checkBox, checkBoxText and linkIcon ids.
        // Lookups are therefore scoped to the row, so both rows can share one layout.
        setupLinkCheckBox(view.findViewById(R.id.codeOfConductCheck), R.string.code_of_conduct_text,
            ConsentType.CODE_OF_CONDUCT, "https://publisher.example/legal/code-conduct")

        // Observe Submit button state in ViewModel
        registrationViewModel.submitEnabled.observe(viewLifecycleOwner) { submitEnabled ->
            updateSubmitState(submitEnabled)
        }

        // The submit observer above is tied to viewLifecycleOwner, so it stops when the view is
        // destroyed. The button's enabled look is driven only by submitEnabled.
        return view
    }

    /**
     * This when covers both Boolean values, so every emission sets one of the two states.
     */
    private fun updateSubmitState(submitEnabled: Boolean) {
        when (submitEnabled) {
            true -> enableSubmit()
            false -> disableSubmit()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach, listener is null, so a late submit click does nothing instead of reaching
        // the old host.
        listener = null
    }

    /**
     * Called upon the submit button being clicked.
     *
     * @param v the submit button view
     */
    private fun submitRegistration(v: View) {
        // Leave the work of building the RegistrationDto object to the ViewModel
        listener?.onSubmit(registrationViewModel.buildRegistrationDto())
    }

    /**
     * Get the layout associated with the field type.
     */
    private fun getLayout(fieldType: FieldType): TextInputLayout =
        when (fieldType) {
            // This is an exhaustive when expression, so a new FieldType will not compile until it
            // is mapped to a layout here.
            FieldType.DISPLAY_NAME  -> displayNameLayout
            FieldType.FIRST_NAME    -> firstNameLayout
            FieldType.LAST_NAME     -> lastNameLayout
            FieldType.EMAIL         -> emailLayout
            FieldType.PASSWORD      -> passwordLayout
        }

    /**
     * Create the listener that handles when the end-user clicks the submit button.
     *
     * @return click listener that submits the registration
     */
    private fun createSubmitClickListener(): View.OnClickListener {
        return View.OnClickListener { v -> submitRegistration(v) }
    }

    /**
     * Create checked listener for check box.
     */
    private fun createPromoCheckListener(): CompoundButton.OnCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { v, promoChecked -> onPromoCheckedChanged(v, promoChecked) }

    /**
     * Event handler called when the promo check box changes its checked state.
     */
    private fun onPromoCheckedChanged(buttonView: CompoundButton, allowSendPromotions: Boolean) {
        // Store the promo opt-in choice in the ViewModel
        registrationViewModel.setEmailOptIn(allowSendPromotions)
    }

    /**
     * Creates a watcher that validates the field's input and shows or clears the field's error.
     */
    private fun createTextWatcher(fieldType: FieldType): TextWatcher =
        object :TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // The text passed here already includes the edit, so every keystroke revalidates the
            // whole field and refreshes its error. The message resource is fetched even when the
            // input is valid, but setLayoutError only reads it when there is an error.
            override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
                // Validate input
                val inputIsValid = registrationViewModel.validateInput(text.toString(), fieldType)

                // Set the error message or clear it
                getLayout(fieldType).setLayoutError(!inputIsValid, registrationViewModel.getErrorMessage(fieldType))
            }
        }

    /**
     * Disable submit button by setting disabled background, font, and text color.
     *
     * Also disables the button so it no longer gets clicked.
     */
    private fun disableSubmit() {
        submitButton.apply {
            setTextColor(disabledTextColor)
            background = disabledBackground
            typeface = disabledTypeface
            // Turning off isEnabled is what blocks clicks. The color, background and typeface
            // changes are only visual.
            isEnabled = false
        }
    }

    /**
     * Enables the submit button by setting enabled background, font, and text color.
     */
    private fun enableSubmit() {
        submitButton.apply {
            setTextColor(enabledTextColor)
            typeface = enabledTypeface
            background = enabledBackground
            // Enabling is the exact reverse of disableSubmit. The order of the style setters has
            // no effect.
            isEnabled = true
        }
    }

    /**
     * Common code for link checkboxes. Sets listener and associative text with check box.
     *
     * @param view View that houses a checkbox and text view to associate and show each other
     * @param textResourceId String resource to show next to the check box
     * @param consentType [ConsentType] that this check box represents
     * @param url Url associated with this ConsentType that is opened via the icon
     */
    private fun setupLinkCheckBox(
        view: View,
        textResourceId: Int,
        consentType: ConsentType,
        url: String
    ) {
        // Find the check box and set its listener
        view.findViewById<CheckBox>(R.id.checkBox)
            .setOnCheckedChangeListener { buttonView, isChecked -> onLinkCheckChanged(consentType, buttonView, isChecked) }

        // Set default text for the associative text view
        view.findViewById<TextView>(R.id.checkBoxText)
            .setText(textResourceId)

        // Icon
        view.findViewById<ImageView>(R.id.linkIcon)
            .setOnClickListener { v -> openLink(url, v) }
    }

    /**
     * Event handler for changed state of the link checkboxes.
     */
    private fun onLinkCheckChanged(
        consentType: ConsentType,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Set the view model's state of whether the consent was agree to or not
        registrationViewModel.setConsent(isChecked, consentType)
    }

    /**
     * Opens the passed in URL in the browser.
     *
     * @param url String URL to open in the user's browser
     * @param v the clicked icon
     */
    private fun openLink(url: String, v: View) {
        // Just return if the activity or context is null
        val activity = activity ?: return
        // The icon may be clicked while the fragment is no longer attached. In that case nothing
        // is opened.
        val context: Context = context ?: return

        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        // Checking for a matching activity first avoids the exception startActivity throws when no
        // app can handle ACTION_VIEW. An empty result shows a toast instead.
        val matches = context.packageManager.queryIntentActivities(i, 0)

        if (matches.isEmpty()) {
            Toast.makeText(activity, R.string.no_browser_app_present, Toast.LENGTH_SHORT).show()
        } else {
            startActivity(i)
        }
    }

    /**
     * Sets error state of text input layout
     *
     * @param error Boolean determining whether the layout is set to an error state
     * @param stringResId String resource that describes the error; only shown if error is true
     */
    private fun TextInputLayout.setLayoutError(error: Boolean, stringResId: Int) {
        // Turning isErrorEnabled off also removes the space reserved for the error text.
        // stringResId only has to be valid when error is true, because getString is only called
        // then.
        this.isErrorEnabled = error
        this.error = if (error) getString(stringResId) else null
    }

    /**
     * Convenience method used to bind variables in the fragment to view objects.
     */
    private fun bindViews(v: View) {
        // Text inputs
        displayNameInput = v.findViewById(R.id.inputDisplayName)
        firstNameInput = v.findViewById(R.id.inputFirstName)
        lastNameInput = v.findViewById(R.id.inputLastName)
        emailInput = v.findViewById(R.id.inputEmail)
        passwordInput = v.findViewById(R.id.inputPassword)

        // Buttons
        submitButton = v.findViewById(R.id.submitBtn)

        // Check box
        promoCheckBox = v.findViewById(R.id.checkBoxPromo)

        // Input layouts
        displayNameLayout = v.findViewById(R.id.inputDisplayNameLayout)
        // The text watchers look up these layouts through getLayout, so they must be bound before
        // any watcher fires.
        firstNameLayout = v.findViewById(R.id.inputFirstNameLayout)
        lastNameLayout = v.findViewById(R.id.inputLastNameLayout)
        emailLayout = v.findViewById(R.id.inputEmailLayout)
        passwordLayout = v.findViewById(R.id.inputPasswordLayout)
    }

    /**
     * Sets listeners for user interaction.
     *
     * Text changes are validated so error displays are shown or hidden
     */
    private fun setupListeners() {
        // This must run after bindViews, since every listener here is attached to a lateinit view.
        promoCheckBox.setOnCheckedChangeListener(createPromoCheckListener())
        submitButton.setOnClickListener(createSubmitClickListener())
        displayNameInput.addTextChangedListener(createTextWatcher(FieldType.DISPLAY_NAME))
        firstNameInput.addTextChangedListener(createTextWatcher(FieldType.FIRST_NAME))
        lastNameInput.addTextChangedListener(createTextWatcher(FieldType.LAST_NAME))
        emailInput.addTextChangedListener(createTextWatcher(FieldType.EMAIL))
        passwordInput.addTextChangedListener(createTextWatcher(FieldType.PASSWORD))
    }

    /**
     * Sets displays with HTML
     *
     * @param v Is the main view from onCreateView in [RegistrationStepTwoFragment]
     */
    private fun setupTerms(v: View) {
        val tv = v.findViewById<TextView>(R.id.termsAndConditions)
        val hasMtgConfig = RemoteConfigManager().loadRemoteConfigValues()
        // The privacy policy URL from the remote config values, which hold no terms URL, is
        // inserted as the format argument of the string resource. The result is parsed as HTML.
        val updatedTermsText = getString(R.string.updated_terms_and_conditions, hasMtgConfig.privacyPolicyUrl)
        tv.text = HtmlCompat.fromHtml(updatedTermsText, 0)
        // LinkMovementMethod makes the link spans from the parsed HTML respond to taps. Without it
        // they render but cannot be clicked.
        tv.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Loads resources needed for the fragment
     */
    private fun loadResources() {
        // Load resources
        val resources = resources

        // Load colors
        disabledTextColor = resources.getColor(R.color.light_grey, null /*theme*/)

        // Load fonts
        disabledTypeface = resources.getFont(R.font.opensans_italic)
        enabledTypeface = resources.getFont(R.font.opensans_regular)

        // Load backgrounds
        disabledBackground = DrawableLoader.getDrawable(resources, R.drawable.black_background_round_corners, null)
        // A null theme is passed, so the drawables are resolved without theme attributes.
        enabledBackground = DrawableLoader.getDrawable(resources, R.drawable.orange_rounded_corners, null)

        // Load text
        submitText = resources.getText(R.string.submit)

        // Load colors
        enabledTextColor = resources.getColor(R.color.white, null)
    }
}
