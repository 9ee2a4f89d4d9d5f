/*
 * Holds the action view, icon and name text of the item layout, and offers the static ways to
 * obtain a binding for it. Every inflate overload ends in inflateInternal with the
 * ma_norbenix_item layout id. The overloads without a component first take DataBindingUtil's
 * default component, and the overloads without a parent inflate detached. bind wraps an already
 * inflated view and casts the generic result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

/**
 * Views of ma_norbenix_item, one NorbeNix row of a quest. There are no variables.
 */
public abstract class MaNorbeNixItemBinding extends ViewDataBinding {
  @NonNull
  public final View itemAction;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView norbeNixName;

  /**
   * The three views arrive already cast by the implementation class; the field count goes to
   * ViewDataBinding unchanged.
   */
  protected MaNorbeNixItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View itemAction, ImageView itemIcon, TextView norbeNixName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemAction = itemAction;
    this.itemIcon = itemIcon;
    this.norbeNixName = norbeNixName;
  }

  @NonNull
  public static MaNorbeNixItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static MaNorbeNixItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MaNorbeNixItemBinding>inflateInternal(inflater, R.layout.ma_norbenix_item, root, attachToRoot, component);
  }

  @NonNull
  public static MaNorbeNixItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MaNorbeNixItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false mean the root is never attached here; the caller adds it to a
    // hierarchy.
    return ViewDataBinding.<MaNorbeNixItemBinding>inflateInternal(inflater, R.layout.ma_norbenix_item, null, false, component);
  }

  public static MaNorbeNixItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from ma_norbenix_item; the view must carry the layout's root tag.
   */
  public static MaNorbeNixItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id must match the one the view was inflated from for the cast to this type to
    // hold.
    return (MaNorbeNixItemBinding)bind(component, view, R.layout.ma_norbenix_item);
  }
}
