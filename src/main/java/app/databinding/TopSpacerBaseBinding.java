package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

/**
 * Binding base of top_spacer, the spacer under the status bar. It has no views with ids and no
 * variables.
 */
public abstract class TopSpacerBaseBinding extends ViewDataBinding {
  protected TopSpacerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static TopSpacerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static TopSpacerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TopSpacerBaseBinding>inflateInternal(inflater, R.layout.top_spacer, root, attachToRoot, component);
  }

  @NonNull
  public static TopSpacerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopSpacerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TopSpacerBaseBinding>inflateInternal(inflater, R.layout.top_spacer, null, false, component);
  }

  public static TopSpacerBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from top_spacer; the view must carry the layout's root tag.
   */
  public static TopSpacerBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (TopSpacerBaseBinding)bind(component, view, R.layout.top_spacer);
  }
}
