package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

/**
 * Abstract binding for the card zoom layout. The generated subclass fills these final view fields
 * from the inflated view tree, so they are never reassigned after construction.
 */
public abstract class CardZoomFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView zoomImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CompanionToolbarBinding toolbar;

  protected CardZoomFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView zoomImage, ConstraintLayout rootLayout, CompanionToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.zoomImage = zoomImage;
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public static CardZoomFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default binding component, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the card zoom layout with the given binding component.
   *
   * @param inflater The LayoutInflater used to inflate the binding layout
   * @param component The binding component to use with the binding, may be null
   */
  @NonNull
  public static CardZoomFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must attach the returned root
    // view itself.
    return (CardZoomFragmentBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.card_zoom_fragment, null, false, component);
  }
}
