/*
 * Wires a row layout that embeds three included item layouts, two separator lines, a bottom line
 * and a barrier, and keeps the outer binding in step with its three child bindings. The
 * constructor maps the inflated hierarchy into an 8-slot array, hands the views to
 * ChapterSeparatorBindingBase and registers each child as contained. One long of dirty bits is
 * shared by the change callbacks, invalidateAll, hasPendingBindings and executeBindings, and it is
 * always read and written under the instance lock. No values are bound here: executeBindings only
 * clears the bits and runs each child's pending bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class ChapterSeparatorBinding extends ChapterSeparatorBindingBase  {

    /**
     * Describes the three included layouts that sit directly under the root in slot 0. setIncludes
     * puts their bindings into slots 1, 2 and 3 of the array that mapBindings returns.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 8 matches the slot count passed to mapBindings: the root is slot 0, the
        // includes are slots 1 to 3, and the id-only views are slots 4 to 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0
            , new String[] {"profile_overview_item", "profile_overview_item", "profile_overview_item"}
            , new int[] {1, 2, 3}
            , new int[] {R.layout.profile_overview_item, R.layout.profile_overview_item,
                R.layout.profile_overview_item});
        // Views found only by resource id, each with a fixed slot placed after the include slots
        // so no index is shared.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separatorLineLeft, 4);
        sViewsWithIds.put(R.id.separatorLineRight, 5);
        sViewsWithIds.put(R.id.bottomBarrier, 6);
        sViewsWithIds.put(R.id.bottomLine, 7);
    }

    /**
     * Bits 0x1, 0x2 and 0x4 record a change reported by the first, second and third item binding,
     * and 0x8 records a full invalidation. The -1 start value is overwritten with 0x8 by the
     * invalidateAll call at the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    /**
     * mapBindings walks root and fills an 8-slot Object array using sIncludes and sViewsWithIds.
     * The private constructor then casts each slot.
     */
    public ChapterSeparatorBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ChapterSeparatorBinding(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
        // The 3 is the number of local observed fields and matches the three cases in
        // onFieldChange. Arguments follow the base constructor, not slot order: slot 6 is the
        // barrier, slot 7 the bottom line, slots 4 and 5 the separator lines, slots 1, 3 and 2
        // items one, three and two, and slot 0 the root layout.
        super(bindingComponent, root_, 3
            , (Barrier) bindings[6]
            , (View) bindings[7]
            , (View) bindings[4]
            , (View) bindings[5]
            , (TransactionItemBinding) bindings[1]
            , (TransactionItemBinding) bindings[3]
            , (TransactionItemBinding) bindings[2]
            , (ConstraintLayout) bindings[0]
        );
        // Makes each included binding send its rebind requests through this parent, so the three
        // children are executed from this binding's executeBindings.
        setContainedBinding(this.overviewItemOne);
        setContainedBinding(this.overviewItemThree);
        setContainedBinding(this.overviewItemTwo);
        // Clears the tag the layout placed on the root layout. setRootTag then attaches this
        // binding to root_ so it can be found from the view.
        this.rootLayout.setTag(null);
        setRootTag(root_);
        // Runs after setContainedBinding so the children's invalidations go through this parent's
        // rebind request. It sets the dirty bits to 0x8 and schedules the first executeBindings.
        invalidateAll();
    }
    /**
     * Returns true if this binding's own bits are nonzero. Otherwise it asks the children in the
     * order one, two, three and stops at the first one with pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are queried after the lock is released, so no child's lock is taken while
        // this one is held.
        if (overviewItemOne.hasPendingBindings()) {
            return true;
        }
        if (overviewItemTwo.hasPendingBindings()) {
            return true;
        }
        if (overviewItemThree.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    /**
     * Replaces the dirty bits with 0x8 instead of ORing into them, which drops any single-child
     * bits. It then invalidates all three children and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        this.overviewItemOne.invalidateAll();
        this.overviewItemTwo.invalidateAll();
        this.overviewItemThree.invalidateAll();
        requestRebind();
    }
    /**
     * Sets bit 0x2 only when fieldId is 0, the whole-object change from the second item binding.
     * Any other fieldId returns false, so no rebind is requested for it.
     */
    private boolean onChangeOverviewItemTwo(final TransactionItemBinding OverviewItemTwo, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule as item two, using bit 0x4 for the third item binding.
     */
    private boolean onChangeOverviewItemThree(final TransactionItemBinding OverviewItemThree, final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 0x1 for the first item binding and returns true so a rebind is requested.
     */
    private boolean onChangeOverviewItemOne(final TransactionItemBinding OverviewItemOne, final int fieldId) {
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
     * Stores nothing and returns true for every variableId and value, including null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Routes by local field slot: 0 goes to item one, 1 to item two and 2 to item three, and any
     * other slot returns false. The object is cast to TransactionItemBinding, so another type
     * throws ClassCastException. For example, localFieldId 1 with fieldId 0 sets bit 0x2 and
     * returns true.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeOverviewItemOne((TransactionItemBinding) object, fieldId);
            case 1 :
                return onChangeOverviewItemTwo((TransactionItemBinding) object, fieldId);
            case 2 :
                return onChangeOverviewItemThree((TransactionItemBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Clears all dirty bits under the lock before the children run, so a change reported during
     * their pass sets fresh bits for the next pass. It then runs each child's pending bindings in
     * the order one, two, three.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.overviewItemOne);
        ViewDataBinding.executeBindingsOn(this.overviewItemTwo);
        ViewDataBinding.executeBindingsOn(this.overviewItemThree);
    }
}
