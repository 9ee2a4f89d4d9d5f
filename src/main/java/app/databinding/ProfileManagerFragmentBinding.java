/*
 * Abstract binding for the profile manager screen. It keeps the selected profile view model as a
 * bindable variable. It exposes the back and close buttons, the selected profile image and name,
 * the edit action, the minimize switch with its labels, and the profile list with its action row
 * as public final fields. inflate builds the fragment_profile_manager layout through
 * ViewDataBinding. A concrete subclass fills the fields and implements setProfile.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.minerel.ui.ProfileSelectorViewModel;

import com.google.android.material.imageview.ShapeableImageView;
import com.misatix.winter_orb.R;

public abstract class ProfileManagerFragmentBinding extends ViewDataBinding {
  /**
   * Read by the subclass's executeBindings to pick the drawable for selectedProfileIcon; null
   * means no profile, which clears the icon.
   */
  @Bindable
  protected ProfileSelectorViewModel mProfileItem;

  @NonNull
  public final ImageView backButtonImage;

  @NonNull
  public final ImageView closeButtonImage;

  @NonNull
  public final ImageView editProfileAction;

  @NonNull
  public final ImageView addProfileIcon;

  /**
   * The one view driven by an expression: the subclass clears its tag and sets its drawable from
   * the profile.
   */
  @NonNull
  public final ImageView selectedProfileIcon;

  @NonNull
  public final ImageView profileOverlayImage;

  @NonNull
  public final ConstraintLayout profileManagerContainer;

  @NonNull
  public final TextView profileDetailsLabel;

  @NonNull
  public final RecyclerView profileList;

  @NonNull
  public final ConstraintLayout profileListActionContainer;

  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final TextView minimizeControlLabel;

  @NonNull
  public final TextView minimizeControlSubLabel;

  @NonNull
  public final SwitchCompat minimizeControlSwitch;

  @NonNull
  public final ConstraintLayout selectedProfileName;

  @NonNull
  public final ShapeableImageView selectedProfileImageView;

  @NonNull
  public final TextView selectedProfileNameText;

  /**
   * The underscore-prefixed parameters go to ViewDataBinding; the views follow in the same order
   * the fields are assigned, which a subclass must match argument for argument.
   */
  protected ProfileManagerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButtonImage, ImageView closeButtonImage, ImageView editProfileAction,
      ImageView addProfileIcon, ImageView selectedProfileIcon, ImageView profileOverlayImage,
      ConstraintLayout profileManagerContainer, TextView profileDetailsLabel, RecyclerView profileList,
      ConstraintLayout profileListActionContainer, ImageView checkIcon, TextView minimizeControlLabel,
      TextView minimizeControlSubLabel, SwitchCompat minimizeControlSwitch,
      ConstraintLayout selectedProfileName, ShapeableImageView selectedProfileImageView,
      TextView selectedProfileNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButtonImage = backButtonImage;
    this.closeButtonImage = closeButtonImage;
    this.editProfileAction = editProfileAction;
    this.addProfileIcon = addProfileIcon;
    this.selectedProfileIcon = selectedProfileIcon;
    this.profileOverlayImage = profileOverlayImage;
    this.profileManagerContainer = profileManagerContainer;
    this.profileDetailsLabel = profileDetailsLabel;
    this.profileList = profileList;
    this.profileListActionContainer = profileListActionContainer;
    this.checkIcon = checkIcon;
    this.minimizeControlLabel = minimizeControlLabel;
    this.minimizeControlSubLabel = minimizeControlSubLabel;
    this.minimizeControlSwitch = minimizeControlSwitch;
    this.selectedProfileName = selectedProfileName;
    this.selectedProfileImageView = selectedProfileImageView;
    this.selectedProfileNameText = selectedProfileNameText;
  }

  @NonNull
  public static ProfileManagerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default DataBindingComponent, which is null when the app never set one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileManagerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToParent false: the root is returned unattached, and its layout_
    // attributes are not applied because there is no container to build layout params from.
    return ViewDataBinding.<ProfileManagerFragmentBinding>inflateInternal(inflater, R.layout.fragment_profile_manager, null, false, component);
  }

  /**
   * Implementations store the model, mark it dirty and schedule a rebind; setVariable routes
   * variable id 2 here.
   */
  public abstract void setProfile(@Nullable ProfileSelectorViewModel profileItem);
}
