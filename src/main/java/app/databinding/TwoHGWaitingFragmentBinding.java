/*
 * Exposes the two-headed giant waiting screen's views and inflates the two_h_g_waiting_fragment
 * layout. It declares the same twelve fields, in the same constructor order, as
 * TwoHGLobbyFragmentBinding. The two types share no supertype here beyond ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.misatix.winter_orb.R;

public abstract class TwoHGWaitingFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundShadow;

  /**
   * expeditedTitle and expeditedDescription are plain text views, and nothing in this class fills
   * them.
   */
  @NonNull
  public final TextView expeditedDescription;

  @NonNull
  public final TextView expeditedTitle;

  @NonNull
  public final TextView formatText;

  @NonNull
  public final TextView gamesPerMatchText;

  @NonNull
  public final Guideline horizontalGuideline;

  @NonNull
  public final ImageView magicIcon;

  @NonNull
  public final TextView pairingTypeText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Binding object for the included toolbar layout; its views are reached through its own fields.
   */
  @NonNull
  public final CompanionToolbarBinding toolbar;

  /**
   * Switchers keep two children and show one at a time, swapping when new content is set.
   */
  @NonNull
  public final ImageSwitcher waitingBackground;

  @NonNull
  public final TextSwitcher waitingText;

  /**
   * Fields are assigned in parameter order, and _localFieldCount goes to the superclass to size
   * its observed-field table.
   */
  protected TwoHGWaitingFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundShadow, TextView expeditedDescription, TextView expeditedTitle,
      TextView formatText, TextView gamesPerMatchText, Guideline horizontalGuideline,
      ImageView magicIcon, TextView pairingTypeText, SwipeRefreshLayout refreshLayout,
      CompanionToolbarBinding toolbar, ImageSwitcher waitingBackground,
      TextSwitcher waitingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundShadow = backgroundShadow;
    this.expeditedDescription = expeditedDescription;
    this.expeditedTitle = expeditedTitle;
    this.formatText = formatText;
    this.gamesPerMatchText = gamesPerMatchText;
    this.horizontalGuideline = horizontalGuideline;
    this.magicIcon = magicIcon;
    this.pairingTypeText = pairingTypeText;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.waitingBackground = waitingBackground;
    this.waitingText = waitingText;
  }

  @NonNull
  public static TwoHGWaitingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component, which is null unless set through DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the two-headed giant waiting layout with the given binding component.
   *
   * @param inflater The LayoutInflater used to inflate the binding layout
   * @param component The binding component to use with the binding, may be null
   */
  @NonNull
  public static TwoHGWaitingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, leaving placement to the caller.
    return (TwoHGWaitingFragmentBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.two_h_g_waiting_fragment, null, false, component);
  }
}
