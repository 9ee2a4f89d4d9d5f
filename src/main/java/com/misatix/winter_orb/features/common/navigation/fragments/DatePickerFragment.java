/*
 * Shows a date picker dialog for the birth date and reports the chosen date back to the fragment
 * that opened it. onCreateDialog builds the dialog, which opens on today's month and day in the
 * year 2000. When the user confirms, onDateSet formats the date twice, once for display and once
 * for the server. It then calls the target fragment's onActivityResult directly, so the caller
 * must set a target fragment and request code before showing this dialog.
 */
package com.misatix.winter_orb.features.common.navigation.fragments;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import android.text.format.DateFormat;
import android.widget.DatePicker;

import com.misatix.winter_orb.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private static final String TAG = "DatePickerFragment";

    /**
     * Starts at the current date and time; onDateSet overwrites only year, month and day, so the
     * time of day from creation stays.
     */
    final Calendar calendar = Calendar.getInstance();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), R.style.DialogTheme, this, 2000, month, day);
        datePickerDialog.getDatePicker().setLayoutMode(1);
        datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        datePickerDialog.setTitle(getString(R.string.input_birth_date));

        return datePickerDialog;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        // Locale.US keeps ASCII digits whatever the device locale is. Example: year 1990, month 2
        // (zero-based, so March), day 7 gives "1990-03-07" here and "03/07/1990" for display.
        String dateToServer = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
        String dateToDisplay = DateFormat.format("MM/dd/yyyy", calendar).toString();

        // The extras keys "selectedDate" and "birthDate" must match what the target's
        // onActivityResult reads.
        getTargetFragment()
                .onActivityResult(getTargetRequestCode(), Activity.RESULT_OK,
                        new Intent()
                                .putExtra("selectedDate", dateToDisplay)
                                .putExtra("birthDate", dateToServer));
    }
}
