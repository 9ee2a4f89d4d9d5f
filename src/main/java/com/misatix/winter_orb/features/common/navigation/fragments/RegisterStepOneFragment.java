/*
 * Runs the first registration step, which collects a birth date and a country and then moves on to
 * RegisterStepTwoFragment. Tapping the birth date field opens DatePickerFragment with this
 * fragment as its target. The chosen date comes back through onActivityResult, which stores it,
 * shows it and reruns age validation. Validation restyles the continue button through the shared
 * isValid flag. Continue passes the server-format date under "dob" and the picker's country code
 * under "country" to step two. It replaces container_a and adds the step to the back stack.
 */
package com.misatix.winter_orb.features.common.navigation.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.hbb20.CountryCodePicker;
import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.helpers.DoubleClickPreventionListener;
import app.shared.InputValidator;

public class RegisterStepOneFragment extends Fragment {

    /**
     * Request code given to the date picker; onActivityResult compares against the same value 11.
     */
    public static final int REQUEST_CODE = 11;
    private EditText selectCountryText;
    private EditText inputBirthDate;
    private TextInputLayout inputBirthDateLayout;
    CountryCodePicker countryPicker;
    /**
     * selectedDate holds the display form (MM/dd/yyyy) and birthDate holds the server form
     * (yyyy-MM-dd), both from the picker result.
     */
    private String selectedDate;
    private String birthDate;
    private Button continueBtn;

    private Context context;
    private Drawable blackBackground;
    private Drawable orangeBackground;
    private CharSequence disabledContinueText;
    private CharSequence continueText;
    private int whiteTextColor;

    private int lightGreyTextColor;
    private Typeface normalTypeface;
    private Typeface italicTypeface;
    /**
     * Shared between didValidationPass and isBtnReady: the first writes it, the second reads it to
     * choose the button style.
     */
    private boolean isValid;

    /**
     * Keeps the visible country text field in step with the picker whenever the user chooses
     * another country.
     */
    private CountryCodePicker.OnCountryChangeListener countrySelectedListener() {
        return () -> selectCountryText.setText(countryPicker.getSelectedCountryName());
    }

    /**
     * isOldEnough is given the displayed MM/dd/yyyy text, not the yyyy-MM-dd value. The age check
     * decides isValid before isBtnReady reads it. isBtnReady's return then replaces isValid, so
     * the result always matches the button's enabled state.
     */
    private boolean didValidationPass() {
        isValid = true;

        // An empty field also goes through this check, because nothing tests for it beforehand.
        if (!InputValidator.isOldEnough(inputBirthDate.getText().toString())) {
            inputBirthDateLayout.setErrorEnabled(true);
            inputBirthDateLayout.setError(getResources().getText(R.string.min_age_requirement));
            isValid = false;
        } else {
            inputBirthDateLayout.setErrorEnabled(false);
            inputBirthDateLayout.setError(null);
        }

        isValid = isBtnReady();

        return isValid;
    }

    /**
     * Builds step two with the stored server-format date and ISO country code and swaps it into
     * container_a. addToBackStack lets the back button return here. birthDate is null if no date
     * was ever picked.
     */
    private View.OnClickListener getDoneBtnListener() {
        return new DoubleClickPreventionListener() {
            @Override
            public void onNonDoubleClick(View v) {
                RegisterStepTwoFragment fragment = new RegisterStepTwoFragment();
                Bundle args = new Bundle();
                args.putString("dob", birthDate);
                args.putString("country", countryPicker.getSelectedCountryNameCode());
                fragment.setArguments(args);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.container_a, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        };
    }


    /**
     * Setting this fragment as target is what lets DatePickerFragment call onActivityResult here.
     * The dialog itself is shown through the activity's fragment manager.
     */
    private View.OnClickListener inputBirthDateListener() {
        return view -> {
            DialogFragment newFragment = new DatePickerFragment();
            newFragment.setTargetFragment(RegisterStepOneFragment.this, REQUEST_CODE);
            newFragment.show(getActivity().getSupportFragmentManager(), "datePicker");
        };
    }

    /**
     * Sets the button's text, colour, typeface and background as one state together with enabled.
     * An enabled button always shows the orange, normal-text style and a disabled one the black,
     * italic style.
     */
    private boolean isBtnReady() {
        if (isValid) {
            continueBtn.setText(continueText);
            continueBtn.setTextColor(whiteTextColor);
            continueBtn.setTypeface(normalTypeface);
            continueBtn.setBackground(orangeBackground);
            continueBtn.setEnabled(true);
            return true;
        } else {
            continueBtn.setTextColor(lightGreyTextColor);
            continueBtn.setText(disabledContinueText);
            continueBtn.setBackground(blackBackground);
            continueBtn.setTypeface(italicTypeface);
            continueBtn.setEnabled(false);
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 11) {
            if (resultCode == Activity.RESULT_OK) {
                selectedDate = data.getStringExtra("selectedDate");
                birthDate = data.getStringExtra("birthDate");
                inputBirthDate.setText(selectedDate);
                // Revalidates right away so the continue button reflects the new date without
                // another user action.
                didValidationPass();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.register_step_one_fragment, container, false);
        // Resources for both button states are loaded once here so isBtnReady only swaps cached
        // values.
        context = getContext();
        this.lightGreyTextColor = convertView.getResources().getColor(R.color.light_grey);
        this.italicTypeface = ResourcesCompat.getFont(context, R.font.opensans_italic);
        this.normalTypeface = ResourcesCompat.getFont(context, R.font.opensans_regular);
        this.blackBackground = convertView.getResources().getDrawable(R.drawable.black_background_round_corners);
        this.orangeBackground = convertView.getResources().getDrawable(R.drawable.orange_rounded_corners);
        this.disabledContinueText = convertView.getResources().getText(R.string.disabled_continue);
        this.continueText = convertView.getResources().getText(R.string.continue_button);
        this.whiteTextColor = convertView.getResources().getColor(R.color.white);

        inputBirthDate = (EditText) convertView.findViewById(R.id.inputBirthDate);
        inputBirthDate = (EditText) convertView.findViewById(R.id.inputBirthDate);
        inputBirthDate.setOnClickListener(inputBirthDateListener());
        inputBirthDateLayout = (TextInputLayout) convertView.findViewById(R.id.inputBirthDateLayout);

        // country picker
        countryPicker = (CountryCodePicker) convertView.findViewById(R.id.selectCountry);
        selectCountryText = (EditText) convertView.findViewById(R.id.selectCountryText);
        // Shows the picker's initial country before any change event fires.
        selectCountryText.setText(countryPicker.getSelectedCountryName());
        selectCountryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countryPicker.launchCountrySelectionDialog();
            }
        });
        countryPicker.setOnCountryChangeListener(countrySelectedListener());

        continueBtn = (Button) convertView.findViewById(R.id.continueBtn);
        continueBtn.setOnClickListener(getDoneBtnListener());

        return convertView;
    }
}
