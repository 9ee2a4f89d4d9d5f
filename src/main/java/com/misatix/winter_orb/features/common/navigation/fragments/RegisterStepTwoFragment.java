/*
 * Runs the second registration step, which collects display name, email and password and submits
 * them. It combines them with the country and birth date passed in from step one. Each field
 * revalidates when it loses focus. The submit button is restyled and enabled or disabled from the
 * shared isValid flag. On submit, a fresh validation must pass before a RegistrationDto is built
 * and handed to the host activity through DataPassListener. The host must implement that
 * interface; onAttach enforces this and onDetach clears it.
 */
package com.misatix.winter_orb.features.common.navigation.fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.textfield.TextInputLayout;
import androidx.fragment.app.Fragment;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.helpers.DoubleClickPreventionListener;
import app.shared.InputValidator;
import com.misatix.winter_orb.features.common.services.Platform.RegistrationDto;

public class RegisterStepTwoFragment extends Fragment {
    private TextView termsAndConditions;
    private EditText inputDisplayName;
    private EditText inputEmail;
    private EditText inputPassword;
    private Button submitBtn;
    private CheckBox checkBoxPromo;

    private Context context;
    private Drawable blackBackground;
    private Drawable orangeBackground;
    private CharSequence enterCredentials;
    private CharSequence submitText;
    private int whiteTextColor;

    private int lightGreyTextColor;
    private Typeface normalTypeface;
    private Typeface italicTypeface;
    /**
     * Written by didValidationPass and read by isBtnReady; it ends up equal to the submit button's
     * enabled state.
     */
    private boolean isValid;
    private DataPassListener listener;
    /**
     * Rebuilt on every successful submit; isDataShareOptIn reads its country, so it is only
     * meaningful during that build.
     */
    private RegistrationDto registrationDto;
    private TextInputLayout inputDisplayNameLayout;
    private TextInputLayout inputEmailLayout;
    private TextInputLayout inputPasswordLayout;
    private LinearLayout regStep2Layout;

    public interface DataPassListener {
        void dataPassed(RegistrationDto registrationDto);
    }

    /**
     * Any empty field makes the form invalid but shows no error, so untouched fields are not
     * flagged. Only non-empty fields get a message. Display name and password are trimmed before
     * length checks. For example, "  ab " trims to "ab", length 2, outside the 3 and 23 bounds, so
     * the name error shows.
     */
    private boolean didValidationPass() {
        isValid = true;

        if (inputDisplayName.getText().length() == 0 ||
                inputEmail.getText().length() == 0 ||
                inputPassword.getText().length() == 0) {
            isValid = false;
        }

        if (inputDisplayName.getText().length() > 0) {
            if (!InputValidator.isLengthInRange(inputDisplayName.getText().toString().trim(), 3, 23)) {
                inputDisplayNameLayout.setErrorEnabled(true);
                inputDisplayNameLayout.setError(getResources().getText(R.string.display_name_requirement));
                isValid = false;
            } else {
                inputDisplayNameLayout.setError(null);
                inputDisplayNameLayout.setErrorEnabled(false);
            }
        }
        if (inputEmail.getText().length() > 0) {
            if (!InputValidator.isValid(inputEmail.getText().toString().trim())) {
                inputEmailLayout.setErrorEnabled(true);
                inputEmailLayout.setError(getResources().getText(R.string.email_address_requirement));
                isValid = false;
            } else {
                inputEmailLayout.setError(null);
                inputEmailLayout.setErrorEnabled(false);
            }
        }
        if (inputPassword.getText().length() > 0) {
            if (!InputValidator.isLengthInRange(inputPassword.getText().toString().trim(), 8, 64)) {
                inputPasswordLayout.setErrorEnabled(true);
                inputPasswordLayout.setError(getResources().getText(R.string.password_requirement));
                isValid = false;
            } else {
                inputPasswordLayout.setError(null);
                inputPasswordLayout.setErrorEnabled(false);
            }
        }

        // The button state is applied last, after every field check has had a chance to clear
        // isValid.
        isValid = isBtnReady();

        return isValid;
    }

    /**
     * On the keyboard's done action, clearing password focus fires its focus listener and so runs
     * validation. Returning false leaves the default action handling in place.
     */
    private TextView.OnEditorActionListener getKeyboardDoneListener() {
        return new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    inputPassword.clearFocus();
                    hideSoftKeyboard(getActivity());
                }
                return false;
            }
        };
    }

    /**
     * country and birthDate are captured from the fragment arguments when the view is built.
     * Validation runs again here even though a disabled button blocks clicks, and it also
     * refreshes the error messages.
     */
    private View.OnClickListener getRegisterClickListener(String country, String birthDate) {
        return new DoubleClickPreventionListener() {
            @Override
            public void onNonDoubleClick(View v) {
                if (listener != null && didValidationPass()) {
                    registrationDto = new RegistrationDto();
                    registrationDto.setDisplayName(inputDisplayName.getText().toString().trim());
                    registrationDto.setEmail(inputEmail.getText().toString().trim());
                    // The password is stored untrimmed, although its length check used the trimmed
                    // text.
                    registrationDto.setPassword(inputPassword.getText().toString());
                    // The country must be set before isDataShareOptIn is called below, since that
                    // method reads it back from this object.
                    registrationDto.setCountry(country);
                    registrationDto.setDateOfBirth(birthDate);

                    registrationDto.setAcceptedTC(true);
                    registrationDto.setDataShareOptIn(isDataShareOptIn());
                    registrationDto.setEmailOptIn(checkBoxPromo.isChecked());
                    listener.dataPassed(registrationDto);
                }
            }
        };
    }

    /**
     * Returns early when nothing has focus, because the window token is taken from the focused
     * view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity.getCurrentFocus() == null)
            return;
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    private boolean isBtnReady() {
        if (isValid) {
            submitBtn.setText(submitText);
            submitBtn.setTextColor(whiteTextColor);
            submitBtn.setTypeface(normalTypeface);
            submitBtn.setBackground(orangeBackground);
            submitBtn.setEnabled(true);
            return true;
        } else {
            submitBtn.setTextColor(lightGreyTextColor);
            submitBtn.setText(enterCredentials);
            submitBtn.setBackground(blackBackground);
            submitBtn.setTypeface(italicTypeface);
            submitBtn.setEnabled(false);
            return false;
        }
    }

    /**
     * Returns false only for the country codes "DE" and "AT" and true for every other code.
     * Example: "US" gives true and "AT" gives false.
     */
    private boolean isDataShareOptIn() {
        if (!registrationDto.getCountry().equals("DE") && !registrationDto.getCountry().equals("AT")) {
            return true;
        }
        return false;
    }

    /**
     * Validates the whole form, not only the field that lost focus, so the button state stays
     * consistent across fields.
     */
    private View.OnFocusChangeListener onFocusChangeListener() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (!hasFocus) {
                    didValidationPass();
                }
            }
        };
    }

    private CompoundButton.OnCheckedChangeListener onPromoCheckedChange() {
        return new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkBoxPromo.isChecked();
            }
        };
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (!(context instanceof DataPassListener)) {
            throw new RuntimeException(context.toString() + " must implement FragmentListener");
        } else {
            listener = (DataPassListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.register_step_two_fragment, container, false);

        // Requires arguments from step one; getArguments() must not be null here.
        String birthDate = getArguments().getString("dob");
        String country = getArguments().getString("country");
        context = getContext();
        this.lightGreyTextColor = convertView.getResources().getColor(R.color.light_grey);
        this.italicTypeface = ResourcesCompat.getFont(context, R.font.opensans_italic);
        this.normalTypeface = ResourcesCompat.getFont(context, R.font.opensans_regular);
        this.blackBackground = convertView.getResources().getDrawable(R.drawable.black_background_round_corners);
        this.orangeBackground = convertView.getResources().getDrawable(R.drawable.orange_rounded_corners);
        this.enterCredentials = convertView.getResources().getText(R.string.enter_credentials);
        this.submitText = convertView.getResources().getText(R.string.submit);
        this.whiteTextColor = convertView.getResources().getColor(R.color.white);

        inputDisplayName = (EditText) convertView.findViewById(R.id.inputDisplayName);
        inputEmail = (EditText) convertView.findViewById(R.id.inputEmail);
        inputPassword = (EditText) convertView.findViewById(R.id.inputPassword);

        submitBtn = (Button) convertView.findViewById(R.id.submitBtn);
        checkBoxPromo = (CheckBox) convertView.findViewById(R.id.checkBoxPromo);
        checkBoxPromo.setOnCheckedChangeListener(onPromoCheckedChange());
        submitBtn.setOnClickListener(getRegisterClickListener(country, birthDate));

        termsAndConditions = (TextView) convertView.findViewById(R.id.termsAndConditions);

        inputDisplayNameLayout = (TextInputLayout) convertView.findViewById(R.id.inputDisplayNameLayout);
        inputEmailLayout = (TextInputLayout) convertView.findViewById(R.id.inputEmailLayout);
        inputPasswordLayout = (TextInputLayout) convertView.findViewById(R.id.inputPasswordLayout);

        inputDisplayName.setOnFocusChangeListener(onFocusChangeListener());
        inputEmail.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                didValidationPass();
            }
        });

        inputPassword.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                didValidationPass();
            }
        });
        inputPassword.setOnEditorActionListener(getKeyboardDoneListener());

        regStep2Layout = (LinearLayout) convertView.findViewById(R.id.regStep2Layout);
        // Tapping the background hides the keyboard. Returning false leaves the touch unconsumed
        // so other handling still runs.
        regStep2Layout.setOnTouchListener((v, event) -> {
            hideSoftKeyboard(getActivity());
            return false;
        });
        // On API N and above, the terms text is parsed with HtmlCompat and given
        // LinkMovementMethod so its links respond to taps. Older versions only set the parsed
        // text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Spanned result = HtmlCompat.fromHtml(getString(R.string.terms_and_conditions), HtmlCompat.FROM_HTML_MODE_LEGACY);
            termsAndConditions.setText(result);
            termsAndConditions.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            termsAndConditions.setText(Html.fromHtml(getString(R.string.terms_and_conditions)));
        }

        return convertView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }
}
