/*
 * Base binding for one event detail item. It holds the nineteen views of that layout and an
 * EventDetails value that the concrete binding reads into its text views. setEventDetails is
 * abstract, so the concrete class can mark itself dirty and rebind. The inflate overloads build
 * the binding from the sel_detail_event_item layout under a parent the caller gives.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.ui.CustomImageTextButton;
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.EventDetails;

public abstract class EventDetailItemBinding extends ViewDataBinding {
    public final Guideline descriptionSeparator;

    public final CustomImageTextButton addToCalendarButton;

    public final ImageView capacityIcon;

    public final TextView capacityText;

    public final ConstraintLayout rootLayout;

    public final TextView dayText;

    public final TextView descriptionText;

    public final ConstraintLayout descriptionContainer;

    public final ImageView eventIcon;

    public final TextView titleText;

    public final ImageView informationIcon;

    public final TextView monthText;

    public final ConstraintLayout scheduleLayout;

    public final TextView startTimeText;

    public final ImageView tagsIcon;

    public final Guideline verticalSeparator;

    public final ImageView favoriteEventIcon;

    public final ImageView menuSelectorIcon;

    public final TextView eventTagsText;

    /**
     * Holds the last value passed to setEventDetails. Null is allowed, and the concrete binding
     * then sets every bound text to null.
     */
    protected EventDetails mEventDetails;

    /**
     * The arguments capacityPrice, container, descriptionEventText and eventTitle fill
     * capacityText, rootLayout, descriptionText and titleText. The order of the nineteen view
     * arguments is fixed and must match what the concrete subclass passes.
     */
    protected EventDetailItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline descriptionSeparator, CustomImageTextButton addToCalendarButton,
        ImageView capacityIcon, TextView capacityPrice, ConstraintLayout container,
        TextView dayText, TextView descriptionEventText, ConstraintLayout descriptionContainer,
        ImageView eventIcon, TextView eventTitle, ImageView informationIcon, TextView monthText,
        ConstraintLayout scheduleLayout, TextView startTimeText, ImageView tagsIcon,
        Guideline verticalSeparator, ImageView favoriteEventIcon, ImageView menuSelectorIcon,
        TextView eventTagsText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionSeparator = descriptionSeparator;
        this.addToCalendarButton = addToCalendarButton;
        this.capacityIcon = capacityIcon;
        this.capacityText = capacityPrice;
        this.rootLayout = container;
        this.dayText = dayText;
        this.descriptionText = descriptionEventText;
        this.descriptionContainer = descriptionContainer;
        this.eventIcon = eventIcon;
        this.titleText = eventTitle;
        this.informationIcon = informationIcon;
        this.monthText = monthText;
        this.scheduleLayout = scheduleLayout;
        this.startTimeText = startTimeText;
        this.tagsIcon = tagsIcon;
        this.verticalSeparator = verticalSeparator;
        this.favoriteEventIcon = favoriteEventIcon;
        this.menuSelectorIcon = menuSelectorIcon;
        this.eventTagsText = eventTagsText;
    }

    /**
     * The shown implementation stores the value, marks it dirty and requests a rebind. The views
     * change only when the binding pass runs, not during this call.
     */
    public abstract void setEventDetails(EventDetails eventDetails);

    /**
     * Inflates with the default binding component.
     */
    public static EventDetailItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The parent gives layout params for the root, which is added to it only when attachToRoot is
     * true.
     */
    public static EventDetailItemBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.sel_detail_event_item, root, attachToRoot, component);
    }
}
