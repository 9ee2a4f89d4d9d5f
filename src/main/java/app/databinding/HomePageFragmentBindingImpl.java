/*
 * Concrete binding for the home page layout. The public constructor maps the view tree into 17
 * slots. The private one casts those slots into the parent's fields, keeps the root frame and two
 * inner ConstraintLayouts for itself, and registers six included section bindings as children.
 * dirtyFlags gives one bit to each child and one to a full invalidation. hasPendingBindings,
 * invalidateAll and executeBindings visit the children in the same order: topSpacer,
 * heroSliderLayout, secretLair, newsFeed, contentfulArenaCta, latestProducts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.braze.ui.banners.BannerView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.misatix.winter_orb.R;

public class HomePageFragmentBindingImpl extends HomePageFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  static {
    // Seventeen slots. Slot 1 (contentLayout) holds the top_spacer include at slot 3. Slot 2
    // (bottomLayout) holds five includes at slots 4 to 8, with names, slots and layout resources
    // in matching positions.
    includes = new ViewDataBinding.IncludedLayouts(17);
    includes.setIncludes(1, new String[] {"top_spacer"}, new int[] {3}, new int[] {R.layout.top_spacer});
    includes.setIncludes(2, new String[] {"hero_slider_layout", "home_secret_lair_layout", "news_feed_layout", "contentful_arena_cta", "home_page_latest_products_layout"}, new int[] {4, 5, 6, 7, 8}, new int[] {R.layout.hero_slider_layout, R.layout.home_secret_lair_layout, R.layout.news_feed_layout, R.layout.contentful_arena_cta, R.layout.home_page_latest_products_layout});
  }

  private static final SparseIntArray viewIdsMap;

  static {
    viewIdsMap = new SparseIntArray();
    // Plain views take slots 9 to 16.
    viewIdsMap.put(R.id.scrollView, 9);
    viewIdsMap.put(R.id.fakeView, 10);
    viewIdsMap.put(R.id.progressIndicator, 11);
    viewIdsMap.put(R.id.global_banner_id, 12);
    viewIdsMap.put(R.id.newSecretLairImagePadding, 13);
    viewIdsMap.put(R.id.newSecretLairImage, 14);
    viewIdsMap.put(R.id.bottomSpacer, 15);
    viewIdsMap.put(R.id.bottomSpacerTwo, 16);
  }

  /**
   * Bits: 0x1 secretLair, 0x2 contentfulArenaCta, 0x4 topSpacer, 0x8 latestProducts, 0x10
   * newsFeed, 0x20 heroSliderLayout, 0x40 full invalidation. For example, a newsFeed change
   * followed by a heroSliderLayout change leaves 0x30 until executeBindings resets the flags to 0.
   */
  private long dirtyFlags = -1L;

  private final FrameLayout rootFrame;

  private final ConstraintLayout contentLayout;

  private final ConstraintLayout bottomLayout;

  public HomePageFragmentBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, includes, viewIdsMap));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (topSpacer.hasPendingBindings()) {
      return true;
    }
    if (heroSliderLayout.hasPendingBindings()) {
      return true;
    }
    if (secretLair.hasPendingBindings()) {
      return true;
    }
    if (newsFeed.hasPendingBindings()) {
      return true;
    }
    if (contentfulArenaCta.hasPendingBindings()) {
      return true;
    }
    if (latestProducts.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so any per-child bits already set are dropped in favour of the
        // single full-invalidation bit.
        dirtyFlags = 0x40L;
    }
    // Each child is invalidated too, so the next pass rebinds every section and not just this
    // binding.
    topSpacer.invalidateAll();
    heroSliderLayout.invalidateAll();
    secretLair.invalidateAll();
    newsFeed.invalidateAll();
    contentfulArenaCta.invalidateAll();
    latestProducts.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Ids 0 to 5 match the six local fields reserved in the super constructor, and the handler for
    // id n sets bit 1 << n; for example, id 4 (newsFeed) sets 0x10.
    switch (localFieldId) {
      case 0 :
        return onChangeSecretLair((SecretLairBaseBinding) object, fieldId);
      case 1 :
        return onChangeContentfulArenaCta((ProfileHeaderBinding) object, fieldId);
      case 2 :
        return onChangeTopSpacer((TopSpacerBaseBinding) object, fieldId);
      case 3 :
        return onChangeLatestProducts((LatestProductsBinding) object, fieldId);
      case 4 :
        return onChangeNewsFeed((NewsFeedBinding) object, fieldId);
      case 5 :
        return onChangeHeroSlider((CarouselBinding) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Reset before the children run, so a change a child reports during its own pass sets a
      // fresh bit instead of being lost.
      this.dirtyFlags = 0;
    }
    executeBindingsOn(topSpacer);
    executeBindingsOn(heroSliderLayout);
    executeBindingsOn(secretLair);
    executeBindingsOn(newsFeed);
    executeBindingsOn(contentfulArenaCta);
    executeBindingsOn(latestProducts);
  }

  private HomePageFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 0 to 2, which are not in viewIdsMap, are the root frame and the two containers; slots
    // 3 to 8 are the included bindings, and slots 9 to 16 are the id-mapped views.
    super(bindingComponent, root, 6, (ProfileHeaderBinding) bindings[7], (View) bindings[15]
        , (View) bindings[16]
        , (CarouselBinding) bindings[4]
        , (ImageView) bindings[10]
        , (BannerView) bindings[12]
        , (LatestProductsBinding) bindings[8]
        , (ImageView) bindings[14]
        , (View) bindings[13]
        , (NewsFeedBinding) bindings[6]
        , (CircularProgressIndicator) bindings[11]
        , (NestedScrollView) bindings[9]
        , (SecretLairBaseBinding) bindings[5]
        , (TopSpacerBaseBinding) bindings[3]
        );
    // Each included binding becomes a contained child, so a rebind it requests goes through this
    // binding's pass.
    this.setContainedBinding(contentfulArenaCta);
    this.setContainedBinding(heroSliderLayout);
    this.setContainedBinding(latestProducts);
    this.rootFrame = (FrameLayout) bindings[0];
    // Clears the tag the slot lookup relied on for this view; the two inner layouts get the same
    // treatment below.
    this.rootFrame.setTag(null);
    this.contentLayout = (ConstraintLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.bottomLayout = (ConstraintLayout) bindings[2];
    this.bottomLayout.setTag(null);
    this.setContainedBinding(newsFeed);
    this.setContainedBinding(secretLair);
    this.setContainedBinding(topSpacer);
    setRootTag(root);
    // Runs last, after all six children are registered, because it cascades invalidateAll into
    // them and then requests a rebind.
    invalidateAll();
  }

  private boolean onChangeSecretLair(SecretLairBaseBinding SecretLair, int fieldId) {
    // Only field id 0 marks a change; the five handlers below repeat this pattern with their own
    // bits.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeContentfulArenaCta(ProfileHeaderBinding ContentfulArenaCta, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTopSpacer(TopSpacerBaseBinding TopSpacer, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeLatestProducts(LatestProductsBinding LatestProducts, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeNewsFeed(NewsFeedBinding NewsFeed, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeHeroSlider(CarouselBinding HeroSlider, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
}
