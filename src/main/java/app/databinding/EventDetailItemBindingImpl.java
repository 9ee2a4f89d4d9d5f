/*
 * Concrete binding that copies seven text fields of an EventDetails into the item's text views.
 * setEventDetails (or setVariable with id 1) stores the value and sets dirty bit 0x1, and
 * invalidateAll sets bit 0x2. Either bit makes executeBindings call the getters and push every
 * text. The dirty flags are shared between the setters and the binding pass, and are only touched
 * under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class EventDetailItemBindingImpl extends EventDetailItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The views mapped by id here, in slots 8 to 18, receive no bound values. Slots 0 to 7
        // hold the root and the seven text views that executeBindings writes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.event_detail_description_container, 8);
        sViewsWithIds.put(R.id.event_detail_vertical_separator, 9);
        sViewsWithIds.put(R.id.event_detail_event_icon, 10);
        sViewsWithIds.put(R.id.favoriteEventIcon, 11);
        sViewsWithIds.put(R.id.menuSelectorIcon, 12);
        sViewsWithIds.put(R.id.event_detail_capacity_icon, 13);
        sViewsWithIds.put(R.id.event_detail_tags_icon, 14);
        sViewsWithIds.put(R.id.event_detail_schedule_and_description, 15);
        sViewsWithIds.put(R.id.event_description_verticalSeparator, 16);
        sViewsWithIds.put(R.id.event_detail_add_to_calendar_action, 17);
        sViewsWithIds.put(R.id.event_detail_information_icon, 18);
    }

    public EventDetailItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private EventDetailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument casts one slot to the base constructor's parameter type in its order. So
        // slot 5 fills capacityText, 2 dayText, 7 descriptionText, 4 titleText, 1 monthText, 3
        // startTimeText and 6 eventTagsText.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (com.misatix.winter_orb.features.common.ui.CustomImageTextButton) bindings[17]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[6]
            );
        // These eight views (slots 0 to 7) are the ones not in the id map, and their tag is
        // cleared after mapping. setRootTag then records this binding on the root view.
        this.capacityText.setTag(null);
        this.rootLayout.setTag(null);
        this.dayText.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        this.monthText.setTag(null);
        this.startTimeText.setTag(null);
        this.eventTagsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the flag the mapping below lists as null, which is set for a full
                // refresh. It alone is enough to make the next pass rewrite all seven texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setEventDetails(com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.EventDetails EventDetails) {
        this.mEventDetails = EventDetails;
        synchronized(this) {
            // OR-ing keeps a pending full refresh in place. notifyPropertyChanged(1) tells
            // property listeners that variable 1 changed before the rebind is requested.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the id setEventDetails reports. Any other id leaves the binding untouched and
        // returns false.
        if (1 == variableId) {
            setEventDetails((com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.EventDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step. A setter that runs during this pass
        // therefore sets fresh bits and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String eventEventDescription = null;
        java.lang.String eventEventTitle = null;
        java.lang.String eventCapacityPrice = null;
        java.lang.String monthText = null;
        java.lang.String dayText = null;
        java.lang.String eventTagsString = null;
        java.lang.String startTimeText = null;
        // Reading the field once keeps every getter below on the same object, even if
        // setEventDetails runs meanwhile.
        com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.EventDetails eventDetails = mEventDetails;

        // 0x3 covers both flags, so this is true after either a new value or invalidateAll. For
        // example, flags 0x2 give 0x2 & 0x3 = 2, which is not zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null value skips every read, so all seven locals stay null and each text view
                // is given null text.
                if (eventDetails != null) {
                    // read eventDetails.eventDescription
                    eventEventDescription = eventDetails.getEventDescription();
                    // read eventDetails.title
                    eventEventTitle = eventDetails.getTitle();
                    // read eventDetails.capacityPrice
                    eventCapacityPrice = eventDetails.getCapacityPrice();
                    // read eventDetails.month
                    monthText = eventDetails.getMonth();
                    // read eventDetails.day
                    dayText = eventDetails.getDay();
                    // read eventDetails.eventTagsString
                    eventTagsString = eventDetails.getEventTagsString();
                    // read eventDetails.startTime
                    startTimeText = eventDetails.getStartTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.capacityText, eventCapacityPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dayText, dayText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, eventEventDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, eventEventTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.monthText, monthText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startTimeText, startTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.eventTagsText, eventTagsString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventDetails
        flag 1 (0x2L): null
    flag mapping end*/
}
