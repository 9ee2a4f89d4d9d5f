/*
 * Holds seven views of a profile header as final public fields: an avatar TopScaleImageView, two
 * buttons, two texts, a divider and a menu icon. The protected constructor passes the component,
 * root and local field count to ViewDataBinding, then sets each field once. No binding logic is
 * declared here; a subclass supplies the views and the binding methods.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.TopScaleImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TopScaleImageView profileAvatar;

  @NonNull
  public final Button editButton;

  @NonNull
  public final TextView titleText;

  /**
   * Typed as MaterialButton, while editButton is a plain Button.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton selectButton;

  /**
   * Typed only as View, so callers get no subclass methods through it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView menuIcon;

  protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopScaleImageView profileAvatar, Button editButton, TextView titleText,
      com.google.android.material.button.MaterialButton selectButton, View divider,
      TextView subtitleText, ImageView menuIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileAvatar = profileAvatar;
    this.editButton = editButton;
    this.titleText = titleText;
    this.selectButton = selectButton;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.menuIcon = menuIcon;
  }
}
