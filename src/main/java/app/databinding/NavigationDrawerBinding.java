/*
 * Abstract holder for a navigation drawer layout. It exposes the NavigationView, six
 * NavigationItem entries, header, footer and content layouts, texts, icons, a profile image,
 * dividers and spacers as public final fields. It declares no variables or observed fields. A
 * concrete subclass finds the views and passes them to the constructor, which only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.navigation.NavigationView;
import com.misatix.winter_orb.features.common.navigation.NavigationItem;
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.TopScaleImageView;

public abstract class NavigationDrawerBinding extends ViewDataBinding {

    /**
     * Entries for home, inbox, logout, profile, settings and teams; each is set once in the
     * constructor and, being final, never reassigned.
     */
    @NonNull
    public final NavigationItem navItemHome;
    @NonNull
    public final NavigationItem navItemInbox;
    @NonNull
    public final NavigationItem navItemLogout;
    @NonNull
    public final NavigationItem navItemProfile;
    @NonNull
    public final NavigationItem navItemSettings;
    @NonNull
    public final NavigationItem navItemTeams;
    @NonNull
    public final ImageView navBadgeIcon;
    @NonNull
    public final ImageView navBadgeImage;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout navBottomLayout;
    @NonNull
    public final View navDividerOne;
    @NonNull
    public final View navDividerTwo;
    @NonNull
    public final ConstraintLayout navContentLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout navFooterContainer;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout navFooterLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout navHeaderLayout;
    @NonNull
    public final ImageView navHeaderAvatar;
    @NonNull
    public final ImageView navHeaderIcon;
    @NonNull
    public final NavigationView navigationView;
    /**
     * Seven spacer views, declared out of numeric order; the constructor takes them in order one
     * through seven.
     */
    @NonNull
    public final View navSpacerFive;
    @NonNull
    public final View navSpacerFour;
    @NonNull
    public final View navSpacerOne;
    @NonNull
    public final View navSpacerSeven;
    @NonNull
    public final View navSpacerThree;
    @NonNull
    public final View navSpacerTwo;
    @NonNull
    public final TextView navTagText;
    @NonNull
    public final TextView navTitleText;
    @NonNull
    public final ImageView navTagIcon;
    @NonNull
    public final View navSpacerSix;
    @NonNull
    public final TextView navUsernameText;
    @NonNull
    public final TextView navVersionText;
    /**
     * Custom image view type; passed second to the constructor, right after navItemHome.
     */
    @NonNull
    public final TopScaleImageView profileImage;

    /**
     * Parameter order differs from field order (profileImage is second, navItemInbox nineteenth,
     * spacers one to seven near the end), so a subclass must match this list exactly. Swaps
     * between same-typed views still compile and would bind the wrong view.
     */
    protected NavigationDrawerBinding(Object c, View root, int localFieldCount, NavigationItem navItemHome, TopScaleImageView profileImage, NavigationItem navItemProfile,NavigationItem navItemTeams, TextView navTitleText, NavigationItem navItemSettings, ConstraintLayout navHeaderLayout, ImageView navHeaderIcon, ConstraintLayout navFooterLayout, View navDividerOne, ImageView navHeaderAvatar, ConstraintLayout navContentLayout, TextView navVersionText, TextView navUsernameText, ImageView navBadgeIcon, ConstraintLayout navBottomLayout, NavigationView navigationView, View navDividerTwo, NavigationItem navItemInbox, ImageView navBadgeImage, ConstraintLayout navFooterContainer, NavigationItem navItemLogout, View navSpacerOne, View navSpacerTwo, View navSpacerThree, View navSpacerFour, View navSpacerFive, View navSpacerSix, View navSpacerSeven, TextView navTagText, ImageView navTagIcon) {
        // localFieldCount sizes the base class's table of observed fields; this class declares
        // none of its own.
        super(c, root, localFieldCount);
        this.navItemHome = navItemHome;
        this.navItemProfile = navItemProfile;
        this.navItemTeams = navItemTeams;
        this.navTitleText = navTitleText;
        this.navItemSettings = navItemSettings;
        this.navHeaderLayout = navHeaderLayout;
        this.navHeaderIcon = navHeaderIcon;
        this.navFooterLayout = navFooterLayout;
        this.navDividerOne = navDividerOne;
        this.navHeaderAvatar = navHeaderAvatar;
        this.navContentLayout = navContentLayout;
        this.navVersionText = navVersionText;
        this.navUsernameText = navUsernameText;
        this.navBadgeIcon = navBadgeIcon;
        this.navBottomLayout = navBottomLayout;
        this.navigationView = navigationView;
        this.navDividerTwo = navDividerTwo;
        this.navItemInbox = navItemInbox;
        this.navBadgeImage = navBadgeImage;
        this.navFooterContainer = navFooterContainer;
        this.navItemLogout = navItemLogout;
        this.navSpacerOne = navSpacerOne;
        this.navSpacerTwo = navSpacerTwo;
        this.navSpacerThree = navSpacerThree;
        this.navSpacerFour = navSpacerFour;
        this.navSpacerFive = navSpacerFive;
        this.navSpacerSix = navSpacerSix;
        this.navSpacerSeven = navSpacerSeven;
        this.navTagText = navTagText;
        this.navTagIcon = navTagIcon;
        // profileImage is assigned last though it arrives second; the order of assignment has no
        // effect because nothing here reads the fields.
        this.profileImage = profileImage;
    }

}
