/*
 * Holds typed references to the expand icon, item recycler and title text of expansion_view, and
 * gives static ways to inflate the layout or attach to a view inflated from it. Calls without a
 * component fall back to DataBindingUtil's default component. Every path ends in inflateInternal
 * or bind with the expansion_view layout id, and ExpansionViewBindingImpl finds the views and
 * passes them to the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.misatix.winter_orb.R;

/**
 * Views of expansion_view, the expandable section of the store and event filter. There are no
 * variables.
 */
public abstract class ExpansionViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final RecyclerView expandableRecycler;

  @NonNull
  public final TextView filterTitleText;

  protected ExpansionViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView expandIcon, RecyclerView expandableRecycler, TextView filterTitleText) {
    // The local field count sets how many observed fields the base tracks; the view fields are
    // final and are set once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.expandIcon = expandIcon;
    this.expandableRecycler = expandableRecycler;
    this.filterTitleText = filterTitleText;
  }

  @NonNull
  public static ExpansionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, then the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static ExpansionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; a null root gives no layout params.
    return ViewDataBinding.<ExpansionViewBinding>inflateInternal(inflater, R.layout.expansion_view, root, attachToRoot, component);
  }

  @NonNull
  public static ExpansionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ExpansionViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add the root to a view group itself.
    return ViewDataBinding.<ExpansionViewBinding>inflateInternal(inflater, R.layout.expansion_view, null, false, component);
  }

  public static ExpansionViewBinding bind(@NonNull View view) {
    // Uses the default component, then the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from expansion_view; the view must carry the layout's root tag.
   */
  public static ExpansionViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding to build, and the result is cast to this type.
    return (ExpansionViewBinding)bind(component, view, R.layout.expansion_view);
  }
}
