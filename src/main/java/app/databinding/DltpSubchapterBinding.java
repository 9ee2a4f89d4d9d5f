/*
 * Binds a subchapter item with four id-marked children and no includes or observed fields. The
 * constructor maps 5 slots, hands the views to DltpSubchapterBindingBase and schedules one rebind.
 * The dirty-bit long is the only state, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class DltpSubchapterBinding extends DltpSubchapterBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes. Slots 1 to 4 come from ids, and slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dltpItemIcon, 1);
        sViewsWithIds.put(R.id.dltpSubChapterName, 2);
        sViewsWithIds.put(R.id.dltpCheckIcon, 3);
        sViewsWithIds.put(R.id.dltpItemAction, 4);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    private long mDirtyFlags = -1L;
    public DltpSubchapterBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DltpSubchapterBinding(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
        // There are zero observed fields, and slots are reordered for the base: slot 3
        // (R.id.dltpCheckIcon) becomes checkIcon, slot 4 (R.id.dltpItemAction) becomes itemAction,
        // slot 1 becomes itemIcon and slot 2 becomes subChapterName.
        super(bindingComponent, root_, 0
            , (ImageView) bindings[3]
            , (Button) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
        );
        // Slot 0 is the outer ConstraintLayout. Its tag is cleared, and setRootTag then attaches
        // this binding to root_.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Overwrites the bits with 0x1 and schedules executeBindings through requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false, so no field change triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Clears the bits and updates no view.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
