/*
 * Declares the view fields of learn_to_play_ways_to_learn_layout and the ways to create this
 * binding. The inflate overloads create the layout through inflateInternal. The bind overloads
 * attach to a view that was already inflated. An overload without a component uses
 * DataBindingUtil's default component. A concrete subclass supplies the title view when it calls
 * the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

/**
 * Views of learn_to_play_ways_to_learn_layout, the ways-to-learn section of the learn screen. There
 * are no variables.
 */
public abstract class WaysToLearnBinding extends ViewDataBinding {
  @NonNull
  public final TextView waysToLearnTitle;

  /**
   * Takes the title view that the subclass has found, together with the count of observable fields
   * it tracks.
   */
  protected WaysToLearnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView waysToLearnTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.waysToLearnTitle = waysToLearnTitle;
  }

  @NonNull
  public static WaysToLearnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static WaysToLearnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout under root. It is attached only if attachToRoot is set, and the binding
    // for the new root is returned.
    return ViewDataBinding.<WaysToLearnBinding>inflateInternal(inflater, R.layout.learn_to_play_ways_to_learn_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WaysToLearnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WaysToLearnBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Has no parent and does not attach, so the caller places the returned root.
    return ViewDataBinding.<WaysToLearnBinding>inflateInternal(inflater, R.layout.learn_to_play_ways_to_learn_layout, null, false, component);
  }

  public static WaysToLearnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from learn_to_play_ways_to_learn_layout; the view must carry the layout's root tag.
   */
  public static WaysToLearnBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which layout the view must come from. The result is cast to this
    // base type.
    return (WaysToLearnBinding)bind(component, view, R.layout.learn_to_play_ways_to_learn_layout);
  }
}
