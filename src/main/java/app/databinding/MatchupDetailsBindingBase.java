/*
 * Holds the 15 views of a matchup details layout as public final fields. These are seven texts
 * (title, status, score, count, label, footer and empty state), a guideline, a horizontal scroll
 * view, header, content and footer ConstraintLayouts, a divider and two RecyclerViews. The
 * constructor passes the binding component, root and observed-field count to ViewDataBinding and
 * assigns each field once. No rebind logic lives here, so a subclass must provide it.
 */
package app.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MatchupDetailsBindingBase extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView emptyStateText;

  /**
   * Parameters arrive in field declaration order, not grouped by type. Seven of them are TextViews
   * and two are RecyclerViews, so a caller must keep positions exact or views land in the wrong
   * fields without any compile error.
   */
  protected MatchupDetailsBindingBase(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final TextView titleText, final Guideline guideline,
      final HorizontalScrollView horizontalScrollView, final ConstraintLayout contentLayout,
      final View dividerView, final ConstraintLayout headerLayout, final TextView statusText,
      final TextView scoreText, final TextView countText, final TextView labelText,
      final RecyclerView firstRecyclerView, final RecyclerView secondRecyclerView,
      final TextView footerText, final ConstraintLayout footerLayout,
      final TextView emptyStateText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.guideline = guideline;
    this.horizontalScrollView = horizontalScrollView;
    this.contentLayout = contentLayout;
    this.dividerView = dividerView;
    this.headerLayout = headerLayout;
    this.statusText = statusText;
    this.scoreText = scoreText;
    this.countText = countText;
    this.labelText = labelText;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.footerText = footerText;
    this.footerLayout = footerLayout;
    this.emptyStateText = emptyStateText;
  }
}
