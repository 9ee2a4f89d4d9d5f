/*
 * Holds typed references to the latest-products section: a top-scaled image, a fade overlay, a
 * view-all button, a title and the product list. It has no inflate methods, so instances come from
 * a subclass created when an enclosing layout includes this section, as the home page binding does
 * from slot 8.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.TopScaleImageView;

public abstract class LatestProductsBinding extends ViewDataBinding {
  @NonNull

  public final TopScaleImageView topScaleImage;

  @NonNull

  public final View fadeView;

  @NonNull

  public final MaterialButton viewAllButton;

  @NonNull

  public final TextView titleText;

  @NonNull

  public final RecyclerView productsList;

  protected LatestProductsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopScaleImageView topScaleImage, View fadeView, MaterialButton viewAllButton,
      TextView titleText, RecyclerView productsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topScaleImage = topScaleImage;
    this.fadeView = fadeView;
    this.viewAllButton = viewAllButton;
    this.titleText = titleText;
    this.productsList = productsList;
  }
}
