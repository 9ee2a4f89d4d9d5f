package app.shared

import android.util.Patterns
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Checks for the values typed into the registration and login forms.
 */
object InputValidator {

    /**
     * The youngest age, in whole years, that may register an account.
     */
    private const val MINIMUM_AGE = 13

    /**
     * The birth date as the date picker writes it into the field.
     */
    private const val BIRTH_DATE_PATTERN = "MM/dd/yyyy"

    /**
     * Both bounds are inclusive: isLengthInRange("abc", 3, 23) is true.
     */
    @JvmStatic
    fun isLengthInRange(input: String, min: Int, max: Int): Boolean = input.length in min..max

    /**
     * True for a well-formed email address.
     */
    @JvmStatic
    fun isValid(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    /**
     * True when the person born on birthDate (MM/dd/yyyy) is MINIMUM_AGE or older today. An empty,
     * null or unreadable date is not old enough.
     */
    @JvmStatic
    fun isOldEnough(birthDate: String?): Boolean {
        if (birthDate.isNullOrBlank()) return false
        val format = SimpleDateFormat(BIRTH_DATE_PATTERN, Locale.US)
        format.isLenient = false
        val born = try {
            format.parse(birthDate)
        } catch (e: ParseException) {
            null
        } ?: return false
        val latestAllowedBirth = Calendar.getInstance()
        latestAllowedBirth.add(Calendar.YEAR, -MINIMUM_AGE)
        return !born.after(latestAllowedBirth.time)
    }
}
