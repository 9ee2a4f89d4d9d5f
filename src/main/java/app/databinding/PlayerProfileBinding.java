/*
 * Declares the player profile layout's views as public final fields and offers static ways to
 * inflate or bind that layout. Each overload without a component fetches
 * DataBindingUtil.getDefaultComponent() and forwards to an overload that takes one; those pass
 * R.layout.fragment_player_profile to the library, which builds the concrete binding. The
 * constructor is protected, so instances come only from a subclass that has already located every
 * view. tabContentBinding holds a nested binding for an included layout rather than a view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.TopScaleImageView;

/**
 * Views of fragment_player_profile. The fields carry the names the profile screen uses: topScaleImage
 * is the profileBackgroundImage, topBannerImage the profileAvatarIcon, playerProfileIcon the
 * genericAvatarIcon, levelText the playerName, nameText the playerEmail, refreshLayout the
 * pullToRefreshLayout, tabLayout the profileTabLayout, viewPager the tabViewPager and tabContentBinding
 * the included toolbar.
 */
public abstract class PlayerProfileBinding extends ViewDataBinding {
  @NonNull
  public final ImageView editAvatarIcon;

  @NonNull
  public final ImageView editProfileButton;

  @NonNull
  public final ImageView playerProfileIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TopScaleImageView topBannerImage;

  @NonNull
  public final TopScaleImageView topScaleImage;

  /**
   * A ConstraintLayout helper with no drawn content; constraints set against it follow the views
   * it references, so there is nothing on it to set.
   */
  @NonNull
  public final Barrier profileBarrier;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A whole binding for the included layout: its views are reached through it, and it has its own
   * rebind cycle.
   */
  @NonNull
  public final CompanionToolbarBinding tabContentBinding;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Typed only as View, so anything beyond View methods needs a cast.
   */
  @NonNull
  public final View tabLayoutLine;

  @NonNull
  public final ImageView tabSpacer;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView whiteOutline;

  /**
   * _localFieldCount is the number of observed objects the base class tracks for this layout; the
   * view arguments follow the field order.
   */
  protected PlayerProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView editAvatarIcon, ImageView editProfileButton, ImageView playerProfileIcon,
      TextView nameText, TextView levelText, ConstraintLayout rootLayout,
      TopScaleImageView topBannerImage, TopScaleImageView topScaleImage, Barrier profileBarrier,
      TabLayout tabLayout, CompanionToolbarBinding tabContentBinding,
      SwipeRefreshLayout refreshLayout, View tabLayoutLine, ImageView tabSpacer,
      ViewPager2 viewPager, ImageView whiteOutline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editAvatarIcon = editAvatarIcon;
    this.editProfileButton = editProfileButton;
    this.playerProfileIcon = playerProfileIcon;
    this.nameText = nameText;
    this.levelText = levelText;
    this.rootLayout = rootLayout;
    this.topBannerImage = topBannerImage;
    this.topScaleImage = topScaleImage;
    this.profileBarrier = profileBarrier;
    this.tabLayout = tabLayout;
    this.tabContentBinding = tabContentBinding;
    this.refreshLayout = refreshLayout;
    this.tabLayoutLine = tabLayoutLine;
    this.tabSpacer = tabSpacer;
    this.viewPager = viewPager;
    this.whiteOutline = whiteOutline;
  }

  @NonNull
  public static PlayerProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // getDefaultComponent returns whatever was set with DataBindingUtil.setDefaultComponent, or
    // null if nothing was.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static PlayerProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated view is not
    // added to it.
    return ViewDataBinding.<PlayerProfileBinding>inflateInternal(inflater, R.layout.fragment_player_profile, root, attachToRoot, component);
  }

  @NonNull
  public static PlayerProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlayerProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the inflated root gets no parent-derived layout parameters and is
    // attached nowhere.
    return ViewDataBinding.<PlayerProfileBinding>inflateInternal(inflater, R.layout.fragment_player_profile, null, false, component);
  }

  public static PlayerProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from fragment_player_profile; the view must carry the layout's root tag.
   */
  public static PlayerProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library built the binding for this layout id.
    return (PlayerProfileBinding)bind(component, view, R.layout.fragment_player_profile);
  }
}
