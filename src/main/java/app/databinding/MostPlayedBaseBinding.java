/*
 * Holds the description text, find-event button and root ConstraintLayout of the no-events layout,
 * and provides the static ways to obtain a binding for it. Each inflate overload ends in
 * inflateInternal with the fragment_profile_overview_no_events layout id. The overloads without a
 * component use DataBindingUtil's default one, and the parentless overloads inflate without
 * attaching. bind wraps a view that is already inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

/**
 * Views of fragment_profile_overview_no_events, the prompt shown while the player has no events.
 * There are no variables.
 */
public abstract class MostPlayedBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyDescription;

  @NonNull
  public final Button findEventButton;

  /**
   * The root is exposed as a public field, so callers reach the layout's top ConstraintLayout
   * directly.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The root arrives as a constructor argument, and the implementation clears its tag through this
   * field.
   */
  protected MostPlayedBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyDescription, Button findEventButton, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyDescription = emptyDescription;
    this.findEventButton = findEventButton;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static MostPlayedBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static MostPlayedBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<MostPlayedBaseBinding>inflateInternal(inflater, R.layout.fragment_profile_overview_no_events, root, attachToRoot, component);
  }

  @NonNull
  public static MostPlayedBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MostPlayedBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and false, the caller has to attach the returned root itself.
    return ViewDataBinding.<MostPlayedBaseBinding>inflateInternal(inflater, R.layout.fragment_profile_overview_no_events, null, false, component);
  }

  public static MostPlayedBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from fragment_profile_overview_no_events; the view must carry the layout's root tag.
   */
  public static MostPlayedBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id must match the view's source layout for the cast to this type to succeed.
    return (MostPlayedBaseBinding)bind(component, view, R.layout.fragment_profile_overview_no_events);
  }
}
