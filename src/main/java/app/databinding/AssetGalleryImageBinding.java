/*
 * Holds references to the three views of the gallery image item layout and inflates that layout
 * through the data binding runtime. The abstract class only stores views that a subclass passes to
 * its constructor. The static inflate overloads choose the layout resource and leave inflation,
 * view lookup and construction of the concrete subclass to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.misatix.winter_orb.R;

public abstract class AssetGalleryImageBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView assetImage;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ConstraintLayout outerLayout;

  /**
   * Each view argument is stored in its final field exactly as received. _localFieldCount tells
   * the base class how many observable local fields the subclass watches.
   */
  protected AssetGalleryImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView assetImage, ConstraintLayout itemLayout, ConstraintLayout outerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assetImage = assetImage;
    this.itemLayout = itemLayout;
    this.outerLayout = outerLayout;
  }

  @NonNull
  public static AssetGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This overload passes DataBindingUtil's default component, which is null unless one was set
    // app-wide.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AssetGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object _bindingComponent) {
    // parent and attachToParent go straight to the inflater, so a null parent with attachToParent
    // true does not attach anything.
    return ViewDataBinding.<AssetGalleryImageBinding>inflateInternal(inflater, R.layout.item_asset_gallery_image, parent, attachToParent, _bindingComponent);
  }
}
