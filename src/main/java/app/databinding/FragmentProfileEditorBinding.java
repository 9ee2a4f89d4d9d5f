/*
 * Declares the profile editor screen's view references and its single bindable variable, a
 * PlayerEditorViewModel, and inflates the fragment_profile_editor layout. Callers inflate it, then
 * pass a model through setModel; the implementing subclass stores it in mModel and refreshes the
 * bound views from it. The buttons, text input and image views are final fields, so a fragment can
 * attach listeners and read input directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.MyShapableImage;

import app.profile.PlayerEditorViewModel;

public abstract class FragmentProfileEditorBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button chooseImageButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final ImageView backgroundOverlay;

  @NonNull
  public final ConstraintLayout editorContainer;

  @NonNull
  public final TextView editorHeader;

  @NonNull
  public final TextView informationText;

  @NonNull
  public final MyShapableImage profileImage;

  @NonNull
  public final TextView imageHeader;

  /**
   * The Material text input layout decorates nameEditInput, and the typed text lives in the inner
   * edit field.
   */
  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final TextInputEditText nameEditInput;

  @NonNull
  public final TextView nameHeader;

  @Bindable
  protected PlayerEditorViewModel mModel;

  /**
   * _localFieldCount is how many observable fields the subclass watches, and the implementation
   * passes zero.
   */
  protected FragmentProfileEditorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button chooseImageButton, Button confirmButton,
      ImageView backgroundImage, ImageView backgroundOverlay, ConstraintLayout editorContainer,
      TextView editorHeader, TextView informationText, MyShapableImage profileImage,
      TextView imageHeader, TextInputLayout nameInputLayout, TextInputEditText nameEditInput,
      TextView nameHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.chooseImageButton = chooseImageButton;
    this.confirmButton = confirmButton;
    this.backgroundImage = backgroundImage;
    this.backgroundOverlay = backgroundOverlay;
    this.editorContainer = editorContainer;
    this.editorHeader = editorHeader;
    this.informationText = informationText;
    this.profileImage = profileImage;
    this.imageHeader = imageHeader;
    this.nameInputLayout = nameInputLayout;
    this.nameEditInput = nameEditInput;
    this.nameHeader = nameHeader;
  }

  /**
   * The implementation stores the model, marks it dirty and requests a rebind; a null model clears
   * the background image on the next pass.
   */
  public abstract void setModel(@Nullable PlayerEditorViewModel model);

  @NonNull
  public static FragmentProfileEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes the default component, which is null unless one was registered through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the profile editor layout with the given binding component.
   *
   * @param inflater The LayoutInflater used to inflate the binding layout
   * @param component The binding component to use with the binding, may be null
   */
  @NonNull
  public static FragmentProfileEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached, so the caller adds the root to its own
    // hierarchy.
    return (FragmentProfileEditorBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.fragment_profile_editor, null, false, component);
  }
}
