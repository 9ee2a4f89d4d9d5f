/*
 * Base binding for the favorite store fragment layout. The layout holds two included layouts, each
 * with its own binding. A subclass wires both child bindings into the fields. The inflate
 * overloads always inflate without a parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public abstract class FavoriteStoreFragmentBinding extends ViewDataBinding {
  /**
   * Child binding of the included layout that uses the row layout. The subclass sets it and
   * registers it as a contained binding.
   */
  @NonNull
  public final ActionRowBinding favoriteStoresEmpty;

  @NonNull
  public final FavoriteStoresBinding favoriteStoresNotEmpty;

  /**
   * Both child bindings are stored as received. The subclass passes a local field count of 2 so
   * they can be observed.
   */
  protected FavoriteStoreFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionRowBinding favoriteStoresEmpty, FavoriteStoresBinding favoriteStoresNotEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.favoriteStoresEmpty = favoriteStoresEmpty;
    this.favoriteStoresNotEmpty = favoriteStoresNotEmpty;
  }

  @NonNull
  public static FavoriteStoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FavoriteStoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with a null parent and without attaching, so the caller has to place getRoot() in
    // the hierarchy.
    return ViewDataBinding.<FavoriteStoreFragmentBinding>inflateInternal(inflater, R.layout.fragment_favorite_store, null, false, _bindingComponent);
  }
}
