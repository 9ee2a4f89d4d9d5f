/*
 * Holds typed references to the container and title text of favorite_store_first_item. It offers
 * static ways to inflate that layout or to attach to a view already inflated from it. Overloads
 * without a component use DataBindingUtil's default component, and each one ends in
 * inflateInternal or bind with this layout id. The views themselves reach the constructor from a
 * concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

/**
 * Views of favorite_store_first_item, the title row heading the favorite stores list.
 */
public abstract class FavoriteStoreFirstItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout favoriteStoresContainer;

  @NonNull
  public final TextView favoriteStoresTitle;

  protected FavoriteStoreFirstItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout favoriteStoresContainer, TextView favoriteStoresTitle) {
    // The local field count sets how many observed fields the base tracks; both view fields are
    // final and are set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteStoresContainer = favoriteStoresContainer;
    this.favoriteStoresTitle = favoriteStoresTitle;
  }

  @NonNull
  public static FavoriteStoreFirstItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, then the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static FavoriteStoreFirstItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; a null root gives no layout params.
    return ViewDataBinding.<FavoriteStoreFirstItemBinding>inflateInternal(inflater, R.layout.favorite_store_first_item, root, attachToRoot, component);
  }

  @NonNull
  public static FavoriteStoreFirstItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FavoriteStoreFirstItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add the root to a view group itself.
    return ViewDataBinding.<FavoriteStoreFirstItemBinding>inflateInternal(inflater, R.layout.favorite_store_first_item, null, false, component);
  }

  public static FavoriteStoreFirstItemBinding bind(@NonNull View view) {
    // Uses the default component, then the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from favorite_store_first_item; the view must carry the layout's root tag.
   */
  public static FavoriteStoreFirstItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding to build, and the result is cast to this type.
    return (FavoriteStoreFirstItemBinding)bind(component, view, R.layout.favorite_store_first_item);
  }
}
