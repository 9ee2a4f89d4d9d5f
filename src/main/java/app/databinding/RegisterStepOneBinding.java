/*
 * Declares the views of the first registration step, fragment_register_step_one: birth date and
 * country fields in Material text input layouts, a CountryCodePicker, a label and a continue
 * button, and inflates that layout without a parent for the caller to attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.misatix.winter_orb.R;

public abstract class RegisterStepOneBinding extends ViewDataBinding {
  public final Button continueButton;

  public final ConstraintLayout rootLayout;

  public final TextInputEditText inputBirthDate;

  public final TextInputLayout inputBirthDateLayout;

  public final TextView loginRegTextView;

  public final CountryCodePicker selectCountry;

  public final TextInputLayout selectCountryLayout;

  public final TextInputEditText selectCountryText;

  /**
   * Views are stored in parameter order; the two TextInputEditText and the two TextInputLayout
   * arguments share types, so a subclass passing them swapped would compile and bind the birth
   * date and country inputs the wrong way round.
   */
  protected RegisterStepOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button continueButton, ConstraintLayout rootLayout, TextInputEditText inputBirthDate,
      TextInputLayout inputBirthDateLayout, TextView loginRegTextView,
      CountryCodePicker selectCountry, TextInputLayout selectCountryLayout,
      TextInputEditText selectCountryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.rootLayout = rootLayout;
    this.inputBirthDate = inputBirthDate;
    this.inputBirthDateLayout = inputBirthDateLayout;
    this.loginRegTextView = loginRegTextView;
    this.selectCountry = selectCountry;
    this.selectCountryLayout = selectCountryLayout;
    this.selectCountryText = selectCountryText;
  }

  /**
   * Same as the two-argument form with the default component.
   */
  public static RegisterStepOneBinding inflate(LayoutInflater inflater) {
    // Uses whatever default component DataBindingUtil holds at call time, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static RegisterStepOneBinding inflate(LayoutInflater inflater,
      Object component) {
    // With a null parent the root gets no layout parameters from a container; the caller adds
    // getRoot() where it is shown.
    return ViewDataBinding.<RegisterStepOneBinding>inflateInternal(inflater, R.layout.fragment_register_step_one, null, false, component);
  }
}
