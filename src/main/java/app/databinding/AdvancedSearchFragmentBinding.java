/*
 * Holds typed references to the search screen's action button, result list and empty-state text,
 * and inflates the layout that contains them. Both static inflate overloads end in
 * inflateInternal, which builds the view tree for R.layout.advanced_search_fragment and returns
 * the concrete binding cast to this type. The fields are final and are set once in the
 * constructor.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.misatix.winter_orb.R;

public abstract class AdvancedSearchFragmentBinding extends ViewDataBinding {
  @NonNull

  public final FloatingActionButton searchFab;

  @NonNull

  public final RecyclerView resultsList;

  @NonNull

  public final TextView emptyText;

  protected AdvancedSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FloatingActionButton searchFab, RecyclerView resultsList, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchFab = searchFab;
    this.resultsList = resultsList;
    this.emptyText = emptyText;
  }

  @NonNull
  public static AdvancedSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, which stays null unless one has been registered
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdvancedSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller must add the
    // returned root view itself.
    return (AdvancedSearchFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.advanced_search_fragment, root, attachToRoot, component);
  }
}
