/*
 * Collects a registration form, validates each field as it is entered, and keeps submitEnabled
 * true only while every required field and both consents are present. Each validation stores the
 * input when it passes and clears the stored value when it fails, then recomputes the flag, so a
 * rejected edit turns submit off. Country, date of birth and email opt-in are stored without
 * checks. buildRegistrationDto copies all stored values into a new RegistrationDto.
 */
package registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.shared.InputValidator
import com.misatix.winter_orb.R
import com.misatix.winter_orb.features.common.services.Platform.RegistrationDto

class RegistrationViewModel : ViewModel() {
    companion object

    /**
     * Created afresh by each buildRegistrationDto call and touched only there.
     */
    private lateinit var registrationDto: RegistrationDto
    private var codeOfConductAccepted = false
    private var termsAccepted = false
    private var emailOptIn = false
    private var displayName: String = ""
    private var firstName: String = ""
    private var lastName: String = ""
    private var email: String = ""
    private var password: String = ""
    private var dateOfBirth: String = ""
    private var country: String = ""
    /**
     * Recomputed from scratch after every validation or consent change, never set directly
     * elsewhere.
     */
    private val _submitEnabled = MutableLiveData<Boolean>(false)
    val submitEnabled: LiveData<Boolean> = _submitEnabled

    private fun getDisplayNameRequirementMessage(): Int = R.string.display_name_requirement

    private fun getEmailRequirementMessage(): Int = R.string.email_address_requirement

    private fun getNameLengthErrorMessage(): Int = R.string.registration_name_length_error

    private fun getPasswordRequirementMessage(): Int = R.string.password_requirement

    enum class FieldType {
        DISPLAY_NAME,
        FIRST_NAME,
        LAST_NAME,
        EMAIL,
        PASSWORD
    }

    /**
     * Maps a field to the string resource shown when its validation fails; first and last name
     * share one message.
     */
    fun getErrorMessage(type: FieldType): Int {
        return when (type) {
            FieldType.DISPLAY_NAME -> getDisplayNameRequirementMessage()
            FieldType.FIRST_NAME -> getNameLengthErrorMessage()
            FieldType.LAST_NAME -> getNameLengthErrorMessage()
            FieldType.EMAIL -> getEmailRequirementMessage()
            FieldType.PASSWORD -> getPasswordRequirementMessage()
        }
    }

    private fun setCodeOfConduct(accepted: Boolean) {
        codeOfConductAccepted = accepted
        updateSubmitEnabled()
    }

    /**
     * Reads whatever was last stored, so any field cleared by a failed validation is sent as an
     * empty string.
     */
    fun buildRegistrationDto(): RegistrationDto {
        registrationDto = RegistrationDto()
        registrationDto.displayName = displayName
        registrationDto.firstName = firstName
        registrationDto.lastName = lastName
        registrationDto.email = email
        registrationDto.password = password
        registrationDto.dateOfBirth = dateOfBirth
        registrationDto.country = country
        registrationDto.emailOptIn = emailOptIn
        registrationDto.acceptedTC = true
        registrationDto.dataShareOptIn = isDataShareAllowed()
        return registrationDto
    }

    /**
     * Neither this method nor setDateOfBirth recomputes submitEnabled, so the flag reflects these
     * values only after the next validation or consent change.
     */
    fun setCountry(country: String) {
        this.country = country
    }

    fun setDateOfBirth(dateOfBirth: String) {
        this.dateOfBirth = dateOfBirth
    }

    /**
     * Data sharing is off for the country values "DE" and "AT" and on for any other value.
     */
    private fun isDataShareAllowed(): Boolean = country != "DE" && country != "AT"

    fun setEmailOptIn(emailOptIn: Boolean) {
        this.emailOptIn = emailOptIn
    }

    enum class ConsentType {
        CODE_OF_CONDUCT,
        TERMS_AND_CONDITIONS
    }

    /**
     * Routes each consent to its own flag; both must be true before submit can be enabled.
     */
    fun setConsent(accepted: Boolean, type: ConsentType) {
        when (type) {
            ConsentType.TERMS_AND_CONDITIONS -> setTermsAccepted(accepted)
            ConsentType.CODE_OF_CONDUCT -> setCodeOfConduct(accepted)
        }
    }

    /**
     * Besides returning the result, this stores or clears the field's value; first and last name
     * share one check, and the type picks which one is written.
     */
    fun validateInput(input: String, type: FieldType): Boolean {
        return when (type) {
            FieldType.DISPLAY_NAME -> validateDisplayName(input)
            FieldType.FIRST_NAME -> validateName(input, type)
            FieldType.LAST_NAME -> validateName(input, type)
            FieldType.EMAIL -> validateEmail(input)
            FieldType.PASSWORD -> validatePassword(input)
        }
    }

    private fun setTermsAccepted(accepted: Boolean) {
        termsAccepted = accepted
        updateSubmitEnabled()
    }

    private fun validateDisplayName(input: String): Boolean {
        // Blank input fails before the length check, so three spaces are rejected even though
        // their length is three.
        return if (input.isBlank() || !InputValidator.isLengthInRange(input, 3, 23)) {
            displayName = ""
            updateSubmitEnabled()
            false
        } else {
            displayName = input
            updateSubmitEnabled()
            true
        }
    }

    private fun validateEmail(email: String): Boolean {
        // Unlike the name checks, this uses isEmpty, so an all-space address is left to
        // InputValidator.isValid to judge.
        return if (email.isEmpty() || !InputValidator.isValid(email)) {
            this.email = ""
            updateSubmitEnabled()
            false
        } else {
            this.email = email
            updateSubmitEnabled()
            true
        }
    }

    private fun validateName(
        input: String,
        type: FieldType
    ): Boolean {
        // Both name fields use the same bounds, 1 to 50, as counted by
        // InputValidator.isLengthInRange.
        return if (input.isBlank() || !InputValidator.isLengthInRange(input, 1, 50)) {
            if (type == FieldType.FIRST_NAME) {
                firstName = ""
            } else {
                lastName = ""
            }
            updateSubmitEnabled()
            false
        } else {
            if (type == FieldType.FIRST_NAME) {
                firstName = input
            } else {
                lastName = input
            }
            updateSubmitEnabled()
            true
        }
    }

    private fun validatePassword(password: String): Boolean {
        // Only length is checked here, 8 to 64; content rules, if any, are not applied.
        return if (password.isEmpty() || !InputValidator.isLengthInRange(password, 8, 64)) {
            this.password = ""
            updateSubmitEnabled()
            false
        } else {
            this.password = password
            updateSubmitEnabled()
            true
        }
    }

    /**
     * Assigning value requires the main thread, so every validation and consent method must be
     * called from it.
     */
    private fun updateSubmitEnabled() {
        _submitEnabled.value =
            (displayName.isNotEmpty() &&
            firstName.isNotEmpty() &&
            lastName.isNotEmpty() &&
            dateOfBirth.isNotEmpty() &&
            country.isNotEmpty() &&
            email.isNotEmpty() &&
            password.isNotEmpty() &&
            codeOfConductAccepted &&
            termsAccepted)
    }

}
