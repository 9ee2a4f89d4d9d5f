/*
 * Base binding for the fragment_learn_to_play layout. It holds that layout's views and three
 * nested bindings (toolbar, loadingState and emptyState), and inflates the layout detached from
 * any parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.misatix.winter_orb.R;

public abstract class DradaRiaFragmentBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    /**
     * toolbar, loadingState and emptyState are nested binding objects, so their views are reached
     * through those objects rather than as direct fields here.
     */
    public final TopSpacerBaseBinding toolbar;

    public final ImageView menuIcon;

    public final ImageView shareIcon;

    public final ImageView infoIcon;

    public final CompanionToolbarBinding loadingState;

    public final RecyclerView cardsList;

    public final TextView titleText;

    public final NestedScrollView scrollContainer;

    public final RecyclerView tipsList;

    public final TextView subtitleText;

    public final WaysToLearnBinding emptyState;

    /**
     * The advancedList argument fills tipsList. Every other argument fills the field of the same
     * name, in the order a subclass must pass them.
     */
    protected DradaRiaFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout rootLayout, TopSpacerBaseBinding toolbar, ImageView menuIcon,
        ImageView shareIcon, ImageView infoIcon, CompanionToolbarBinding loadingState,
        RecyclerView cardsList, TextView titleText, NestedScrollView scrollContainer,
        RecyclerView advancedList, TextView subtitleText, WaysToLearnBinding emptyState) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.menuIcon = menuIcon;
        this.shareIcon = shareIcon;
        this.infoIcon = infoIcon;
        this.loadingState = loadingState;
        this.cardsList = cardsList;
        this.titleText = titleText;
        this.scrollContainer = scrollContainer;
        this.tipsList = advancedList;
        this.subtitleText = subtitleText;
        this.emptyState = emptyState;
    }

    public static DradaRiaFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Returns the root unattached (null parent, attachToRoot false), so it must be added to a
     * hierarchy before it is shown.
     */
    public static DradaRiaFragmentBinding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_learn_to_play, null, false, component);
    }
}
