/*
 * Declares the view fields of the favorite_store_item row and inflates that layout through the
 * data binding library, which returns the concrete subclass holding the found views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public abstract class FavoriteStoreItemBinding extends ViewDataBinding {
  public final ImageView backgroundContainerImage;

  public final ConstraintLayout storeLayout;

  public final ImageView heartIcon;

  public final ImageView locationIcon;

  public final ImageView menuSelectorIcon;

  public final ImageView storeIcon;

  public final TextView storeLocation;

  public final TextView storeTitle;

  /**
   * Fields are assigned in parameter order, so a subclass must pass the views in exactly this
   * order; four of them are ImageViews, and swapping two would compile but wire the wrong icons.
   */
  protected FavoriteStoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundContainerImage, ConstraintLayout storeLayout, ImageView heartIcon,
      ImageView locationIcon, ImageView menuSelectorIcon, ImageView storeIcon,
      TextView storeLocation, TextView storeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundContainerImage = backgroundContainerImage;
    this.storeLayout = storeLayout;
    this.heartIcon = heartIcon;
    this.locationIcon = locationIcon;
    this.menuSelectorIcon = menuSelectorIcon;
    this.storeIcon = storeIcon;
    this.storeLocation = storeLocation;
    this.storeTitle = storeTitle;
  }

  /**
   * Same as the four-argument form with the default component.
   */
  public static FavoriteStoreItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Resolving the default component at call time means one set later through DataBindingUtil is
    // used by later inflations; it may be null if none was set.
    Object component = DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, component);
  }

  public static FavoriteStoreItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // With attachToRoot false, root only supplies layout parameters and the caller adds the view
    // itself, as a RecyclerView adapter does with its rows.
    return ViewDataBinding.<FavoriteStoreItemBinding>inflateInternal(inflater, R.layout.favorite_store_item, root, attachToRoot, component);
  }
}
