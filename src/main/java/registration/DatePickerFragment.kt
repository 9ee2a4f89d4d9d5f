/*
 * Shows a themed birth-date picker dialog and returns the chosen date in two text formats.
 * onCreateDialog opens at the date passed in the CURRENT_SELECTED_DATE argument, or at today when
 * that argument is absent or cannot be parsed. onDateSet rejects dates later than the present
 * moment. Otherwise it sends MM/dd/yyyy display text as selectedDate and yyyy-MM-dd text as
 * birthDate. The result goes to the target fragment's onActivityResult when a target is set, else
 * to the parent fragment manager under the datePickerResult key.
 */
package registration

import android.app.Activity
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateFormat
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.misatix.winter_orb.R
import logging.Logger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    /**
     * Built once in init and reused by onDateSet. Only year, month and day are overwritten there,
     * so the time of day from construction stays in it.
     */
    private val calendar: Calendar
    private var selectedDate: Date? = null
    
    /**
     * Parses both the incoming argument and the display text rebuilt in onDateSet, so both must
     * stay in MM/dd/yyyy form. It uses the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("MM/dd/yyyy", Locale.getDefault())
    
    init {
        calendar = Calendar.getInstance()
    }
    
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Use current date as initial date
        val currentCalendar = Calendar.getInstance()
        var year = currentCalendar.get(Calendar.YEAR)
        
        // Fall back to 2006 when the current year is out of range
        if (year < 1000 || year > 2080)
            year = 2006

        
        // Calendar months are zero-based, as DatePickerDialog expects, so March is 2.
        var month = currentCalendar.get(Calendar.MONTH)
        var day = currentCalendar.get(Calendar.DAY_OF_MONTH)
        
        // If there's a previous selection, use it
        val args = arguments
        if (args != null) {
            val prevSelectedDate = args.getString("CURRENT_SELECTED_DATE")
            if (prevSelectedDate != null) {
                try {
                    selectedDate = dateFormat.parse(prevSelectedDate)
                } catch (e: ParseException) {
                    Logger.e(e)
                }
            }
            
            // Only true when a parse succeeded; after a ParseException the dialog opens at the
            // values taken from today.
            if (selectedDate != null) {
                currentCalendar.time = selectedDate
                year = currentCalendar.get(Calendar.YEAR)
                month = currentCalendar.get(Calendar.MONTH)
                day = currentCalendar.get(Calendar.DAY_OF_MONTH)
            }
        }
        
        // Create the date picker with our theme
        val datePickerDialog = DatePickerDialog(
            requireActivity(), R.style.DialogTheme, this, year, month, day
        )
        
        // Lay out the date picker by its optical bounds
        datePickerDialog.datePicker.setLayoutMode(ViewGroup.LAYOUT_MODE_OPTICAL_BOUNDS)
        
        // Transparent window background
        val window = datePickerDialog.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        
        // Set the title text
        datePickerDialog.setTitle(getString(R.string.input_birth_date))
        return datePickerDialog
    }
    
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DAY_OF_MONTH] = dayOfMonth
        val serverDateFormat = "yyyy-MM-dd"
        // Locale.US keeps this yyyy-MM-dd text in ASCII digits whatever the device locale is. The
        // zero-based month index 2 becomes 03 here.
        val serverDateString = SimpleDateFormat(serverDateFormat, Locale.US).format(calendar.time)
        val selectedDateText = DateFormat.format(
            "MM/dd/yyyy",
            calendar
        ).toString()

        // Check if date is not in future, using the same formatter
        try {
            val parsedDate = dateFormat.parse(selectedDateText)
            // The parsed date is midnight of the chosen day. Today is therefore accepted, since
            // its midnight is not after now, while tomorrow is rejected.
            if (parsedDate != null && parsedDate.compareTo(Date()) > 0) {
                Toast.makeText(context, R.string.please_select_valid_date, Toast.LENGTH_SHORT).show()
                // Returning here sends no result, so the caller keeps its previous date.
                return
            }
        } catch (e: ParseException) {
            // A parse failure only logs; the result is still delivered below without the future
            // check.
            Logger.e(e)
        }

        // When a target is set, the fragment-result path is skipped entirely, so a listener on
        // datePickerResult receives nothing.
        val targetFragment = getTargetFragment()
        if (targetFragment != null) {
            // Notify the target fragment through the standard mechanism
            targetFragment.onActivityResult(
                getTargetRequestCode(), Activity.RESULT_OK,
                Intent()
                    .putExtra("selectedDate", selectedDateText)
                    .putExtra("birthDate", serverDateString)
            )
        }
        else {
            // Fall back to FragmentResultListener
            val result = Bundle()
            result.putString("selectedDate", selectedDateText)
            result.putString("birthDate", serverDateString)
            // Listeners registered on the parent fragment manager for datePickerResult receive the
            // same two keys as the Intent path.
            getParentFragmentManager().setFragmentResult("datePickerResult", result)
        }
    }
}
