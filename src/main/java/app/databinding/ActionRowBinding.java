package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding of favorite_stores_empty, a row with a title, left and right icons, a plain primary
 * button and a MaterialButton secondary button. The favorite stores screen reads the row as
 * emptyStateContainer (the root), howToUnlockText (the title) and openStoreLocatorButton (the
 * primary button). No inflate helpers are declared here: the row comes in as an include.
 */
public abstract class ActionRowBinding extends ViewDataBinding {
  public final Button openStoreLocatorButton;

  public final TextView howToUnlockText;

  public final MaterialButton secondaryButton;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final ConstraintLayout emptyStateContainer;

  /**
   * Subclasses must pass the views in this parameter order.
   */
  protected ActionRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button primaryButton, TextView titleText, MaterialButton secondaryButton,
      ImageView leftIcon, ImageView rightIcon, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.openStoreLocatorButton = primaryButton;
    this.howToUnlockText = titleText;
    this.secondaryButton = secondaryButton;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.emptyStateContainer = rootLayout;
  }
}
