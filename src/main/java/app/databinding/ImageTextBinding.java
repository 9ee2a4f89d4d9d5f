/*
 * Holds the icon and title views of one options button and the factories that create or attach it.
 * inflate builds life_tracker_options_buttons either into an optional parent or with no parent,
 * and bind wraps an existing view. The overloads without a component use DataBindingUtil's
 * default.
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
 * Views of life_tracker_options_buttons, one icon-and-title button of the MineRel options menu.
 */
public abstract class ImageTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * Stores the two views the subclass passes; _localFieldCount goes to ViewDataBinding unchanged.
   */
  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which layout every factory here builds; all four inflate paths end in
    // inflateInternal with it.
    return ViewDataBinding.<ImageTextBinding>inflateInternal(inflater, R.layout.life_tracker_options_buttons, root, attachToRoot, component);
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes null and false, so the button is returned detached.
    return ViewDataBinding.<ImageTextBinding>inflateInternal(inflater, R.layout.life_tracker_options_buttons, null, false, component);
  }

  public static ImageTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from life_tracker_options_buttons; the view must carry the layout's root tag.
   */
  public static ImageTextBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts whatever binding bind finds for the view under this layout id.
    return (ImageTextBinding)bind(component, view, R.layout.life_tracker_options_buttons);
  }
}
