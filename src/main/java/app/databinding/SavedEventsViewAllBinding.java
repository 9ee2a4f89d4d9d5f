/*
 * Declares the saved-events screen's views and the static inflate and bind entry points for
 * fragment_saved_events_view_all. Overloads without a component take
 * DataBindingUtil.getDefaultComponent() and forward; the library builds the concrete subclass
 * through the protected constructor. companionToolbar is a nested binding, so its own views and
 * rebinds are reached through it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

/**
 * Views of fragment_saved_events_view_all: the background, the included toolbar and the Compose
 * list of saved events. There are no variables.
 */
public abstract class SavedEventsViewAllBinding extends ViewDataBinding {
  @NonNull
  public final CompanionToolbarBinding companionToolbar;

  @NonNull
  public final ImageView profileBackground;

  /**
   * A Compose host inside the view tree; it shows nothing until content is set on it.
   */
  @NonNull
  public final ComposeView savedEventsCompose;

  /**
   * The concrete subclass passes 1 as _localFieldCount, one slot for watching the toolbar binding.
   */
  protected SavedEventsViewAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CompanionToolbarBinding companionToolbar, ImageView profileBackground,
      ComposeView savedEventsCompose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.companionToolbar = companionToolbar;
    this.profileBackground = profileBackground;
    this.savedEventsCompose = savedEventsCompose;
  }

  @NonNull
  public static SavedEventsViewAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, null when none is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static SavedEventsViewAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root lends only layout parameters.
    return ViewDataBinding.<SavedEventsViewAllBinding>inflateInternal(inflater, R.layout.fragment_saved_events_view_all, root, attachToRoot, component);
  }

  @NonNull
  public static SavedEventsViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SavedEventsViewAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent: the inflated root is detached.
    return ViewDataBinding.<SavedEventsViewAllBinding>inflateInternal(inflater, R.layout.fragment_saved_events_view_all, null, false, component);
  }

  public static SavedEventsViewAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from fragment_saved_events_view_all; the view must carry the layout's root tag.
   */
  public static SavedEventsViewAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library resolving this layout id to its binding class.
    return (SavedEventsViewAllBinding)bind(component, view, R.layout.fragment_saved_events_view_all);
  }
}
