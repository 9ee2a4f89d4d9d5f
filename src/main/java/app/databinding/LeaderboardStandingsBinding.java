/*
 * Holds the standings screen's views: a loading indicator, an error container, an actions
 * container, two selector buttons, and the bindings of the player and ranking pages. The pages are
 * fields of binding types, LeaderboardPlayerBindingBase and LeaderboardRankingBindingBase, so
 * their own views are reached through them. The factories inflate leaderboard_standings_layout
 * with or without a parent, using DataBindingUtil's default component unless one is given, or bind
 * to an existing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

/**
 * Views of leaderboard_standings_layout: the player page and the ranking page are included
 * layouts, switched by the two selector buttons. There are no variables.
 */
public abstract class LeaderboardStandingsBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadingErrorContainer;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final LeaderboardPlayerBindingBase playerPage;

  @NonNull
  public final Button playerSelectorButton;

  /**
   * Typed by the abstract base, so firstRecyclerView, headerLayout and secondRecyclerView are
   * reached through this field.
   */
  @NonNull
  public final LeaderboardRankingBindingBase rankingPage;

  @NonNull
  public final Button rankingSelectorButton;

  @NonNull
  public final LinearLayout standingsActionsContainer;

  /**
   * Seven views in declaration order; the subclass passes the page bindings already cast to their
   * base types.
   */
  protected LeaderboardStandingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadingErrorContainer, ProgressBar loadingIndicator,
      LeaderboardPlayerBindingBase playerPage, Button playerSelectorButton,
      LeaderboardRankingBindingBase rankingPage, Button rankingSelectorButton,
      LinearLayout standingsActionsContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingErrorContainer = loadingErrorContainer;
    this.loadingIndicator = loadingIndicator;
    this.playerPage = playerPage;
    this.playerSelectorButton = playerSelectorButton;
    this.rankingPage = rankingPage;
    this.rankingSelectorButton = rankingSelectorButton;
    this.standingsActionsContainer = standingsActionsContainer;
  }

  @NonNull
  public static LeaderboardStandingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static LeaderboardStandingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates into root, attaching only if attachToRoot is true, and casts the result to this
    // type.
    return ViewDataBinding.<LeaderboardStandingsBinding>inflateInternal(inflater, R.layout.leaderboard_standings_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LeaderboardStandingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LeaderboardStandingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and no attach, so the screen comes back detached.
    return ViewDataBinding.<LeaderboardStandingsBinding>inflateInternal(inflater, R.layout.leaderboard_standings_layout, null, false, component);
  }

  public static LeaderboardStandingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from leaderboard_standings_layout; the view must carry the layout's root tag.
   */
  public static LeaderboardStandingsBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view under leaderboard_standings_layout.
    return (LeaderboardStandingsBinding)bind(component, view, R.layout.leaderboard_standings_layout);
  }
}
