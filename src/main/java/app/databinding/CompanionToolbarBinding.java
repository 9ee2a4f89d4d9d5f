/*
 * Base binding for a toolbar layout that exposes ten views as public final fields, so callers
 * reach them without lookups. These include the Toolbar itself, its header text, an unread
 * indicator and the navigation and dismiss icons. Concrete subclasses locate the views and pass
 * them in; this class only stores them.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CompanionToolbarBinding extends ViewDataBinding {

    @NonNull
    public final ImageView backToHomeButton;
    @NonNull
    public final ImageView cardPreviewIcon;
    @NonNull
    public final ImageView companionImage;
    @NonNull
    public final ImageView dismissAllButton;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final ImageView playerProfileIcon;
    @NonNull
    public final TextView toolBarUnreadIcon;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView topBarInboxIcon;
    @NonNull
    public final ConstraintLayout topInboxLayout;

    /**
     * Arguments are stored in the order they are declared, so a subclass must pass each view in
     * exactly that order; localFieldCount goes to ViewDataBinding to size its observed-field
     * slots.
     */
    protected CompanionToolbarBinding(Object c, View root, int localFieldCount, ImageView backToHomeButton, ImageView cardPreviewIcon, ImageView companionImage, ImageView dismissAllButton, TextView headerText, ImageView playerProfileIcon, TextView toolBarUnreadIcon, Toolbar toolbar, ImageView topBarInboxIcon, ConstraintLayout topInboxLayout) {
        super(c, root, localFieldCount);
        this.backToHomeButton = backToHomeButton;
        this.cardPreviewIcon = cardPreviewIcon;
        this.companionImage = companionImage;
        this.dismissAllButton = dismissAllButton;
        this.headerText = headerText;
        this.playerProfileIcon = playerProfileIcon;
        this.toolBarUnreadIcon = toolBarUnreadIcon;
        this.toolbar = toolbar;
        this.topBarInboxIcon = topBarInboxIcon;
        this.topInboxLayout = topInboxLayout;
    }

}
