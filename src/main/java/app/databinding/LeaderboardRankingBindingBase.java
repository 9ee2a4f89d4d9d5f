/*
 * Holds the header and the two standings lists, and the factories that build or attach them. The
 * inflate overloads without a component use DataBindingUtil's default, those with a parent attach
 * only when asked, and bind casts the binding found for an existing view. Every path uses
 * leaderboard_recycler_layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.misatix.winter_orb.R;

/**
 * Views of leaderboard_recycler_layout, the two side-by-side standings lists and their header.
 * There are no variables.
 */
public abstract class LeaderboardRankingBindingBase extends ViewDataBinding {
  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final RecyclerView secondRecyclerView;

  /**
   * The subclass passes the views in this order: first list, header, second list.
   */
  protected LeaderboardRankingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView firstRecyclerView, LinearLayout headerLayout, RecyclerView secondRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstRecyclerView = firstRecyclerView;
    this.headerLayout = headerLayout;
    this.secondRecyclerView = secondRecyclerView;
  }

  @NonNull
  public static LeaderboardRankingBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static LeaderboardRankingBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only if attachToRoot is true, and
    // casts the result to this type.
    return ViewDataBinding.<LeaderboardRankingBindingBase>inflateInternal(inflater, R.layout.leaderboard_recycler_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LeaderboardRankingBindingBase inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LeaderboardRankingBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parentless inflation: the returned view hierarchy is not attached anywhere.
    return ViewDataBinding.<LeaderboardRankingBindingBase>inflateInternal(inflater, R.layout.leaderboard_recycler_layout, null, false, component);
  }

  public static LeaderboardRankingBindingBase bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from leaderboard_recycler_layout; the view must carry the layout's root tag.
   */
  public static LeaderboardRankingBindingBase bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for the view under this layout id and casts it to this type.
    return (LeaderboardRankingBindingBase)bind(component, view, R.layout.leaderboard_recycler_layout);
  }
}
