/*
 * Exposes the player match screen's views, with the included toolbar and background layouts held
 * as bindings of their own. The screen has a tab layout and a ViewPager2 inside a swipe-refresh
 * layout, loading and error views, and decorative images. Its inflate methods take a parent and an
 * attachToRoot flag and pass them to the data-binding runtime, so the caller decides whether the
 * root is attached. The shorter overload supplies the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.misatix.winter_orb.R;

public abstract class PlayerMatchFragmentBinding extends ViewDataBinding {
    /**
     * Nullable because the subclass binds it only when a view with that id is present.
     */
    @Nullable
    public final BackgroundImageBinding backgroundLayout;
    @NonNull
    public final LinearLayout bottomOfPlayerRoundTab;
    @NonNull
    public final ImageView leftPolygon;
    @NonNull
    public final ProgressBar loadingIndicator;
    @NonNull
    public final TextView noMatchError;
    @NonNull
    public final TabLayout playerRoundTabLayout;
    @NonNull
    public final ViewPager2 playerRoundViewPager;
    @NonNull
    public final SwipeRefreshLayout refreshLayout;
    @NonNull
    public final ImageView rightPolygon;
    @NonNull
    public final ImageView timerScreenFlash;
    /**
     * The toolbar include, by contrast, is annotated non-null.
     */
    @NonNull
    public final CompanionToolbarBinding toolbar;

    /**
     * Parameters follow the field order, and a subclass must pass them in exactly this order.
     */
    protected PlayerMatchFragmentBinding(Object _bindingComponent, View _root,
            int _localFieldCount, BackgroundImageBinding backgroundLayout,
            LinearLayout bottomOfPlayerRoundTab, ImageView leftPolygon, ProgressBar loadingIndicator,
            TextView noMatchError, TabLayout playerRoundTabLayout, ViewPager2 playerRoundViewPager,
            SwipeRefreshLayout refreshLayout, ImageView rightPolygon, ImageView timerScreenFlash,
            CompanionToolbarBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backgroundLayout = backgroundLayout;
        this.bottomOfPlayerRoundTab = bottomOfPlayerRoundTab;
        this.leftPolygon = leftPolygon;
        this.loadingIndicator = loadingIndicator;
        this.noMatchError = noMatchError;
        this.playerRoundTabLayout = playerRoundTabLayout;
        this.playerRoundViewPager = playerRoundViewPager;
        this.refreshLayout = refreshLayout;
        this.rightPolygon = rightPolygon;
        this.timerScreenFlash = timerScreenFlash;
        this.toolbar = toolbar;
    }

    @NonNull
    public static PlayerMatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlayerMatchFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component
    ) {
        // When attachToRoot is true, the inflated view is added to root. With a null root, nothing
        // is attached.
        return (PlayerMatchFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.player_match_fragment, root, attachToRoot, component);
    }
}
