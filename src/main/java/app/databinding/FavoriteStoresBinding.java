/*
 * Holds typed references to the container, the store list, the loading spinner and a Compose host
 * view, all taken from favorite_stores_not_empty. It gives static ways to inflate that layout or
 * to attach to a view already inflated from it. Overloads without a component fall back to
 * DataBindingUtil's default component. Every inflate path ends in inflateInternal with the layout
 * id, and bind goes through ViewDataBinding.bind. The views reach the constructor from a concrete
 * subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.misatix.winter_orb.R;

/**
 * Views of favorite_stores_not_empty: the saved stores list, its pagination footer and the
 * loading spinner. There are no variables.
 */
public abstract class FavoriteStoresBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout favoriteStoresContainer;

  @NonNull
  public final RecyclerView favoriteStoresList;

  @NonNull
  public final ProgressBar loadingSpinner;

  /**
   * A ComposeView, so the pagination footer is drawn with Compose inside this view-based layout.
   */
  @NonNull
  public final ComposeView paginationComposeView;

  protected FavoriteStoresBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout favoriteStoresContainer, RecyclerView favoriteStoresList,
      ProgressBar loadingSpinner, ComposeView paginationComposeView) {
    // The local field count sets how many observed fields the base tracks; the four view fields
    // are final and are set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteStoresContainer = favoriteStoresContainer;
    this.favoriteStoresList = favoriteStoresList;
    this.loadingSpinner = loadingSpinner;
    this.paginationComposeView = paginationComposeView;
  }

  @NonNull
  public static FavoriteStoresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, then the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static FavoriteStoresBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; a null root gives no layout params.
    return ViewDataBinding.<FavoriteStoresBinding>inflateInternal(inflater, R.layout.favorite_stores_not_empty, root, attachToRoot, component);
  }

  @NonNull
  public static FavoriteStoresBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FavoriteStoresBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add the root to a view group itself.
    return ViewDataBinding.<FavoriteStoresBinding>inflateInternal(inflater, R.layout.favorite_stores_not_empty, null, false, component);
  }

  public static FavoriteStoresBinding bind(@NonNull View view) {
    // Uses the default component, then the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from favorite_stores_not_empty; the view must carry the layout's root tag.
   */
  public static FavoriteStoresBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding to build, and the result is cast to this type.
    return (FavoriteStoresBinding)bind(component, view, R.layout.favorite_stores_not_empty);
  }
}
