/*
 * Declares typed handles for the home page: the scroll view, progress indicator, banner, images
 * and spacers, plus six nested bindings for included sections. A subclass supplies them through
 * the protected constructor from its slot lookup. The inflate overloads build
 * R.layout.home_page_fragment without a parent and return that subclass. All fields are final and
 * are set once.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.braze.ui.banners.BannerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.misatix.winter_orb.R;

public abstract class HomePageFragmentBinding extends ViewDataBinding {
  /**
   * Typed as ProfileHeaderBinding, although the subclass fills it from the contentful_arena_cta
   * include.
   */
  @NonNull

  public final ProfileHeaderBinding contentfulArenaCta;

  @NonNull

  public final View bottomSpacer;

  @NonNull

  public final View bottomSpacerTwo;

  @NonNull

  public final CarouselBinding heroSliderLayout;

  @NonNull

  public final ImageView fakeView;

  /**
   * Found by the id global_banner_id, not by an id matching this field's name.
   */
  @NonNull

  public final BannerView globalBanner;

  @NonNull

  public final LatestProductsBinding latestProducts;

  @NonNull

  public final ImageView newSecretLairImage;

  @NonNull

  public final View newSecretLairImagePadding;

  @NonNull

  public final NewsFeedBinding newsFeed;

  @NonNull

  public final CircularProgressIndicator progressIndicator;

  @NonNull

  public final NestedScrollView scrollView;

  @NonNull

  public final SecretLairBaseBinding secretLair;

  @NonNull

  public final TopSpacerBaseBinding topSpacer;

  /**
   * The subclass passes map slots 7, 15, 16, 4, 10, 12, 8, 14, 13, 6, 11, 9, 5 and 3 to these
   * parameters in that order, so reordering the parameters means reordering that call as well.
   */
  protected HomePageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProfileHeaderBinding contentfulArenaCta, View bottomSpacer, View bottomSpacerTwo,
      CarouselBinding heroSliderLayout, ImageView fakeView, BannerView globalBanner,
      LatestProductsBinding latestProducts, ImageView newSecretLairImage,
      View newSecretLairImagePadding, NewsFeedBinding newsFeed,
      CircularProgressIndicator progressIndicator, NestedScrollView scrollView,
      SecretLairBaseBinding secretLair, TopSpacerBaseBinding topSpacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentfulArenaCta = contentfulArenaCta;
    this.bottomSpacer = bottomSpacer;
    this.bottomSpacerTwo = bottomSpacerTwo;
    this.heroSliderLayout = heroSliderLayout;
    this.fakeView = fakeView;
    this.globalBanner = globalBanner;
    this.latestProducts = latestProducts;
    this.newSecretLairImage = newSecretLairImage;
    this.newSecretLairImagePadding = newSecretLairImagePadding;
    this.newsFeed = newsFeed;
    this.progressIndicator = progressIndicator;
    this.scrollView = scrollView;
    this.secretLair = secretLair;
    this.topSpacer = topSpacer;
  }

  /**
   * Overload with no binding component; passes the default component on.
   */
  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null as the parent and false for attachToRoot, so the caller must add the returned root
   * view to a container.
   */
  @NonNull
  public static HomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (HomePageFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_page_fragment, null, false, component);
  }
}
