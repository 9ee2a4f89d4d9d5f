/*
 * Runs the first registration step: the user picks a birth date and a country. Tapping the
 * birth-date field opens DatePickerFragment with this fragment as target and request code 11. Its
 * result arrives in onActivityResult, which fills the field and re-runs validation to set
 * isDateValid. On continue, a LOCK_OUT timestamp in AuthLock preferences combines with isDateValid
 * to choose the outcome. The user either moves to RegistrationStepTwoFragment with dob and country
 * arguments or is reported as underage through the activity. The activity is held as an
 * AgeValidationListener only between onResume and onPause.
 */
package registration

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import com.rilixtech.widget.countrycodepicker.Country
import com.misatix.winter_orb.R
import app.resources.DrawableLoader
import app.databinding.RegisterStepOneBinding
import logging.Logger
import app.shared.AuthLock
import app.shared.InputValidator

/**
 * Date Picker Fragment is called from this fragment
 */
class RegisterStepOneFragment : Fragment() {
    private var listener: AgeValidationListener? = null
    /**
     * MM/dd/yyyy display text, sent back to the picker so it reopens on the last choice.
     */
    private var selectedDate: String? = null
    /**
     * yyyy-MM-dd text from the picker; this, not selectedDate, is passed on as dob.
     */
    private var birthDate: String? = null
    /**
     * Loaded from R.color.white in onCreateView and applied as the continue button's text color.
     */
    private var errorColor = 0
    private var continueText: CharSequence? = null
    /**
     * Starts false, so tapping continue before any date is picked takes the underage branch.
     */
    private var isDateValid = false
    private var typeface: Typeface? = null
    private var background: Drawable? = null
    /**
     * Null outside the view lifecycle and cleared in onDestroyView, so most accesses go through a
     * null-safe call.
     */
    private var binding: RegisterStepOneBinding? = null

    private fun createCountryChangeListener(): CountryCodePicker.OnCountryChangeListener {
        return CountryCodePicker.OnCountryChangeListener { country ->
            // Pass the actual country object to the update function
            updateCountryName(country)
        }
    }

    private fun updateCountryName(country: Country?) {
        binding?.let {
            // Copies the country picker's selected name into the tappable text view.
            it.selectCountryText?.setText(it.selectCountry?.getSelectedCountryName())
        }
    }

    private fun validateBirthDate() {
        isDateValid = true

        // Get text from birth date
        val birthDateInput = binding?.inputBirthDate

        val inputDate = birthDateInput?.text?.toString()
        // Checks the MM/dd/yyyy text shown in the field, not the yyyy-MM-dd birthDate.
        if (!InputValidator.isOldEnough(inputDate)) {
            binding?.inputBirthDateLayout?.isErrorEnabled = true
            // Turns on the layout's error state with an empty message.
            binding?.inputBirthDateLayout?.error = ""
            isDateValid = false
        } else {
            binding?.inputBirthDateLayout?.isErrorEnabled = false
            binding?.inputBirthDateLayout?.error = null
        }
        // updateContinueButton returns isDateValid unchanged, so the value set above survives
        // while the button is restyled.
        isDateValid = updateContinueButton()
    }

    /**
     * Returns the click listener for the continue button
     * @return a new View.OnClickListener for the continue button
     */
    private fun createContinueClickListener(): View.OnClickListener {
        return View.OnClickListener { onContinueClicked(it) }
    }

    private fun onContinueClicked(it: View?) {
        activity?.let { fragmentActivity ->
            val lockPrefs =
                AuthLock.getLockPrefs(fragmentActivity)
            // checkLockOut acts on the preferences before LOCK_OUT is read, so the value below is
            // whatever it leaves stored; 0 means no lock-out.
            AuthLock.checkLockOut(lockPrefs)
            val lockOut = lockPrefs.getLong("LOCK_OUT", 0)
            // Needs both a valid date and no stored lock-out. For example, a valid date with a
            // nonzero LOCK_OUT still goes to the else branch and reports underage.
            if (isDateValid && lockOut == 0L) {
                // Move to the next fragment
                // Create a new instance of the next fragment
                val nextFragment: Fragment = RegistrationStepTwoFragment()
                // Pass any necessary data to the next fragment
                val bundle = Bundle()
                // dob carries the yyyy-MM-dd birthDate, and country carries the picker's name
                // code.
                bundle.putString("dob", birthDate)
                bundle.putString("country", binding?.selectCountry?.getSelectedCountryNameCode())
                nextFragment.setArguments(bundle)

                // Perform fragment transaction to move to the next fragment
                fragmentActivity.supportFragmentManager.beginTransaction()
                    .replace(R.id.container_a, nextFragment).addToBackStack(null).commit()
            }
            else {
                // Record the lock-out time if none is stored
                if (lockOut == 0L) {
                    // An existing timestamp is never overwritten, so the time of the first failed
                    // attempt is kept.
                    AuthLock.setLockOut(lockPrefs, System.currentTimeMillis())
                }
                // Does nothing while the fragment is paused, because listener is null then.
                listener?.onUnderage()
            }
        }
    }

    /**
     * Returns the click handler for the birth date field
     * @return a new View.OnClickListener for the pick date field
     */
    private fun createDatePickerClickListener(): View.OnClickListener {
        return View.OnClickListener { onDatePickerClicked(it) }
    }

    private fun onDatePickerClicked(it2: View?) {
        val newFragment = DatePickerFragment()
        val bundle = Bundle()
        // Passes the current display text so the picker can parse it as MM/dd/yyyy. On first open
        // it is null, so the picker starts at today.
        bundle.putString("CURRENT_SELECTED_DATE", selectedDate)
        newFragment.setArguments(bundle)
        // Request code 11 is what onActivityResult checks for. With a target set, the picker
        // answers through onActivityResult rather than the fragment-result path.
        newFragment.setTargetFragment(this@RegisterStepOneFragment, 11)
        newFragment.show(requireActivity().supportFragmentManager, "datePicker")
    }

    /**
     * Helper function to get and return the state of the criteria needed to enable the signup button
     */
    private fun updateContinueButton(): Boolean {
        binding?.continueButton?.text = continueText
        binding?.continueButton?.setTextColor(errorColor)
        binding?.continueButton?.setTypeface(typeface)
        binding?.continueButton?.setBackground(background)
        // The button is enabled whatever the date state; an invalid date is caught only when the
        // click handler checks isDateValid.
        binding?.continueButton?.isEnabled = true

        return isDateValid
    }

    /**
     * Country picker handler
     */
    private fun onCountryPickerClicked(it: RegisterStepOneBinding, it2: View?) {
        it.selectCountry.showCountryCodePickerDialog()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Ignores results with another request code, a cancelled result or a missing Intent.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK && data != null) {
            // Get the result
            selectedDate = data.getStringExtra("selectedDate")
            birthDate = data.getStringExtra("birthDate")
            binding?.inputBirthDate?.setText(selectedDate)

            // After date is set, trigger validation
            validateBirthDate()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = RegisterStepOneBinding.inflate(inflater)
        val result = inflater.inflate(
            R.layout.fragment_register_step_one, container, false
        )
        // Typeface, background, text and color are cached here for updateContinueButton. It
        // applies them each time a picked date is validated.
        typeface = resources.getFont(R.font.opensans_regular)
        background = DrawableLoader.getDrawable(
            getResources(), R.drawable.orange_rounded_corners,  /*theme=*/
            null
        )
        continueText = result.getResources().getText(R.string.continue_button)
        errorColor = result.getResources().getColor(R.color.white,  /*theme=*/null)

        binding?.let {
            binding!!.inputBirthDate.setOnClickListener(createDatePickerClickListener())
            binding!!.selectCountryText.setText(binding!!.selectCountry.getSelectedCountryName())
            // Set click listener for the custom text view
            binding!!.selectCountryText.setOnClickListener { view2: View? ->
                onCountryPickerClicked(
                    it,
                    view2
                )
            }
            binding!!.selectCountry.setOnCountryChangeListener(createCountryChangeListener())

            binding!!.continueButton.setOnClickListener(createContinueClickListener())
        }
        return binding?.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Later callbacks such as onActivityResult then see null and skip their view updates.
        binding = null
    }

    override fun onPause() {
        // Cleared here and restored in onResume, so the activity is referenced only while this
        // fragment is resumed.
        listener = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity()
        // An activity that does not implement AgeValidationListener leaves listener null, so
        // onUnderage calls are dropped.
        if (activity is AgeValidationListener) {
            val ageValidationListener: AgeValidationListener =
                activity as AgeValidationListener
            listener = ageValidationListener
        }
    }

    override fun setInitialSavedState(state: Fragment.SavedState?) {
        // Any exception while applying the initial saved state is logged and swallowed, so the
        // fragment carries on without it.
        try {
            super.setInitialSavedState(state)
        } catch (e: Exception) {
            Logger.e(e)
        }
    }

    /**
     * The host activity implements this to react when a continue tap fails the date or lock-out
     * check.
     */
    interface AgeValidationListener {
        fun onUnderage()
    }

    companion object
}
