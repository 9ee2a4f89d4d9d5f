/*
 * Holds the four views of the saved events row (a divider, a title, a list and a see-all text) and
 * the factories that build or attach it. Each inflate overload without a component fills in
 * DataBindingUtil's default, and the two-argument ones inflate without a parent. bind casts the
 * binding attached to an existing view.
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
import androidx.recyclerview.widget.RecyclerView;

import com.misatix.winter_orb.R;

/**
 * Views of item_horizontal_recycler, the saved events row of the match history. There are no
 * variables.
 */
public abstract class HorizontalRecyclerBaseBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final TextView matchHistoryTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView seeAllButton;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged; the four views are stored as given.
   */
  protected HorizontalRecyclerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView matchHistoryTitle, RecyclerView recyclerView, TextView seeAllButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.matchHistoryTitle = matchHistoryTitle;
    this.recyclerView = recyclerView;
    this.seeAllButton = seeAllButton;
  }

  @NonNull
  public static HorizontalRecyclerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static HorizontalRecyclerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root at once; a RecyclerView expects false here
    // and attaches the row itself.
    return ViewDataBinding.<HorizontalRecyclerBaseBinding>inflateInternal(inflater, R.layout.item_horizontal_recycler, root, attachToRoot, component);
  }

  @NonNull
  public static HorizontalRecyclerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HorizontalRecyclerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the row's root layout params are not taken from a parent.
    return ViewDataBinding.<HorizontalRecyclerBaseBinding>inflateInternal(inflater, R.layout.item_horizontal_recycler, null, false, component);
  }

  public static HorizontalRecyclerBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from item_horizontal_recycler; the view must carry the layout's root tag.
   */
  public static HorizontalRecyclerBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view under item_horizontal_recycler and casts it.
    return (HorizontalRecyclerBaseBinding)bind(component, view, R.layout.item_horizontal_recycler);
  }
}
