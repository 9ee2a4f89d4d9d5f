/*
 * Binds a profile overview screen whose root ConstraintLayout includes the has-events and
 * no-events layouts, each with its own binding. The constructor maps 3 slots, passes both child
 * bindings to ProfileOverviewFragmentBinding and registers them as contained, so their rebinds run
 * from this binding. A long of dirty bits, guarded by the instance lock, is shared by the change
 * callbacks, invalidateAll, hasPendingBindings and executeBindings. Nothing else is bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class ProfileOverviewBinding extends ProfileOverviewFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root. setIncludes places the has-events layout's binding in slot 1 and the
        // no-events layout's binding in slot 2, so the array has 3 slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0
            , new String[] {"fragment_profile_overview_has_events_new", "fragment_profile_overview_no_events"}
            , new int[] {1, 2}
            , new int[] {R.layout.fragment_profile_overview_has_events_new,
                R.layout.fragment_profile_overview_no_events});
        // No views are looked up by id alone; only the root and the two includes get slots.
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * Bit 0x1 records a change reported by the no-events binding, 0x2 one reported by the
     * has-events binding, and 0x4 a full invalidation. The -1 start value is replaced by 0x4 when
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ProfileOverviewBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileOverviewBinding(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
        // Two observed fields. onFieldChange maps field 0 to overviewContent and field 1 to
        // overviewHeader.
        super(bindingComponent, root_, 2
            , (HasEventsBindingBase) bindings[1]
            , (MostPlayedBaseBinding) bindings[2]
        );
        // Both children are registered as contained before invalidateAll, so their invalidations
        // are routed through this binding's rebind request.
        setContainedBinding(this.overviewHeader);
        this.mRoot = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag; setRootTag later attaches this binding to root_.
        this.mRoot.setTag(null);
        setContainedBinding(this.overviewContent);
        setRootTag(root_);
        invalidateAll();
    }
    /**
     * Returns true if its own bits are set. Otherwise it asks overviewHeader and then
     * overviewContent, after the lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (overviewHeader.hasPendingBindings()) {
            return true;
        }
        if (overviewContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Overwrites the bits with 0x4, dropping any per-child bits, invalidates header then content,
     * and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        this.overviewHeader.invalidateAll();
        this.overviewContent.invalidateAll();
        requestRebind();
    }
    /**
     * Sets bit 0x1 and returns true, which makes this binding request a rebind; any other fieldId
     * returns false.
     */
    private boolean onChangeNoEventsBinding(final MostPlayedBaseBinding NoEventsBinding, final int fieldId) {
        // field id 0 means the whole included binding changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the no-events rule: only fieldId 0 counts, and it sets bit 0x2 for the has-events
     * binding.
     */
    private boolean onChangeHasEventsBinding(final HasEventsBindingBase HasEventsBinding, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    
    /**
     * Stores nothing and returns true for every variableId and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Slot 0 is cast to MostPlayedBaseBinding and slot 1 to HasEventsBindingBase, so an object of
     * another type in either slot throws ClassCastException. Slots above 1 return false. For
     * example, slot 1 with fieldId 0 sets bit 0x2.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoEventsBinding((MostPlayedBaseBinding) object, fieldId);
            case 1 :
                return onChangeHasEventsBinding((HasEventsBindingBase) object, fieldId);
        }
        return false;
    }

    /**
     * Clears the bits before the children run, so changes reported during their pass are kept for
     * the next one. It then runs the header and then the content.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.overviewHeader);
        ViewDataBinding.executeBindingsOn(this.overviewContent);
    }
}
