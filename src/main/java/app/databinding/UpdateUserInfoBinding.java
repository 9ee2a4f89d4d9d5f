/*
 * Declares typed handles for the update-user-info screen: the drawer and its navigation binding,
 * the toolbar binding, the birth-date and country inputs, the text and button controls, a loading
 * indicator and a fragment container. A subclass supplies them through the protected constructor.
 * The inflate overloads build R.layout.activity_update_user_info with no parent and return that
 * subclass. The fields are final and stay fixed once constructed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.misatix.winter_orb.R;

public abstract class UpdateUserInfoBinding extends ViewDataBinding {
  @NonNull

  public final Button continueBtn;

  @NonNull

  public final DrawerLayout drawer;

  /**
   * Filled from the view with id fragmentContainerHomeScreen, not from one named after this field.
   */
  @NonNull

  public final FrameLayout fragmentContainer;

  @NonNull

  public final TextInputEditText inputBirthDate;

  @NonNull

  public final TextInputLayout inputBirthDateLayout;

  @NonNull

  public final ProgressBar loadingIndicator;

  @NonNull

  public final NavigationDrawerBinding navView;

  @NonNull

  public final CompanionToolbarBinding companionToolbar;

  @NonNull

  public final CountryCodePicker selectCountry;

  @NonNull

  public final TextInputLayout selectCountryLayout;

  @NonNull

  public final TextInputEditText selectCountryText;

  @NonNull

  public final TextView updateTextOne;

  @NonNull

  public final TextView updateTextTwo;

  /**
   * rootLayout comes last here, and its field is declared after the inflate methods; the subclass
   * fills it from slot 1, the layout that holds the toolbar include.
   */
  protected UpdateUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button continueBtn, DrawerLayout drawer, FrameLayout fragmentContainer,
      TextInputEditText inputBirthDate, TextInputLayout inputBirthDateLayout,
      ProgressBar loadingIndicator, NavigationDrawerBinding navView,
      CompanionToolbarBinding companionToolbar, CountryCodePicker selectCountry,
      TextInputLayout selectCountryLayout, TextInputEditText selectCountryText,
      TextView updateTextOne, TextView updateTextTwo, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueBtn = continueBtn;
    this.drawer = drawer;
    this.fragmentContainer = fragmentContainer;
    this.inputBirthDate = inputBirthDate;
    this.inputBirthDateLayout = inputBirthDateLayout;
    this.loadingIndicator = loadingIndicator;
    this.navView = navView;
    this.companionToolbar = companionToolbar;
    this.selectCountry = selectCountry;
    this.selectCountryLayout = selectCountryLayout;
    this.selectCountryText = selectCountryText;
    this.updateTextOne = updateTextOne;
    this.updateTextTwo = updateTextTwo;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static UpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which is null unless one was registered with
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static UpdateUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the caller must attach the returned root view itself.
    return (UpdateUserInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_update_user_info, null, false, component);
  }

  @NonNull

  public final ConstraintLayout rootLayout;
}
