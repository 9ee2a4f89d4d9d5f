package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

/**
 * Views of item_filter_list, one option of a filter section: selectionButton is the row itself,
 * filterCheck its check box and filterCheckText its label. There are no variables.
 */
public abstract class FilterItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox filterCheck;

  @NonNull
  public final TextView filterCheckText;

  @NonNull
  public final ConstraintLayout selectionButton;

  protected FilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox filterCheck, TextView filterCheckText, ConstraintLayout selectionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterCheck = filterCheck;
    this.filterCheckText = filterCheckText;
    this.selectionButton = selectionButton;
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilterItemBinding>inflateInternal(inflater, R.layout.item_filter_list, root, attachToRoot, component);
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FilterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FilterItemBinding>inflateInternal(inflater, R.layout.item_filter_list, null, false, component);
  }

  public static FilterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from item_filter_list; the view must carry the layout's root tag.
   */
  public static FilterItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FilterItemBinding)bind(component, view, R.layout.item_filter_list);
  }
}
