/*
 * Gives typed access to the avatar item's image, selector and outline views. It inflates that item
 * layout without a parent through the data binding runtime, and a subclass supplies the view
 * instances.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.TopScaleImageView;

public abstract class AvatarRecyclerItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final TopScaleImageView avatarImage;

  @NonNull
  public final ImageView avatarSelector;

  @NonNull
  public final ImageView whiteOutline;

  /**
   * The three views are kept in the order the constructor receives them. A subclass decides which
   * inflated view goes to which field.
   */
  protected AvatarRecyclerItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopScaleImageView avatarImage, ImageView avatarSelector, ImageView whiteOutline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.avatarSelector = avatarSelector;
    this.whiteOutline = whiteOutline;
  }

  @NonNull
  public static AvatarRecyclerItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default binding component from DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AvatarRecyclerItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // The layout is always inflated with a null parent and no attaching, so the caller must add
    // getRoot() to a view tree. Any layout params that depend on a parent are not resolved here.
    return ViewDataBinding.<AvatarRecyclerItemBaseBinding>inflateInternal(inflater, R.layout.avatar_recycler_item, null, false, _bindingComponent);
  }
}
