/*
 * Connects the card zoom layout's views to CardZoomFragmentBinding and forwards rebinding to the
 * included companion toolbar. The static tables tell mapBindings where each view goes in a
 * four-slot array. The private constructor hands those slots to the superclass, then calls
 * invalidateAll for the first pass. mDirtyFlags drives rebinding: invalidateAll and toolbar
 * changes set bits, hasPendingBindings reads them, and executeBindings clears them and runs the
 * toolbar's bindings, since this layout binds no expressions of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class CardZoomFragmentBindingImpl extends CardZoomFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the frame container, 1 the root ConstraintLayout, 2 the included
        // toolbar binding and 3 the card image.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 1, the ConstraintLayout, holds the include, and the include's binding lands in slot
        // 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_companion_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_companion_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card, 3);
    }
    // views
    @NonNull
    private final FrameLayout frameContainer;

    public CardZoomFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CardZoomFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (app.databinding.CompanionToolbarBinding) bindings[2]
            );
        // Clears the tag that mapBindings read to place this view; the frame container below gets
        // the same treatment.
        this.rootLayout.setTag(null);
        this.frameContainer = (android.widget.FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        // Lets the toolbar binding route its rebind requests through this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, while toolbar changes set 0x1.
                mDirtyFlags = 0x2L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((app.databinding.CompanionToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(app.databinding.CompanionToolbarBinding ToolbarInstance, int fieldId) {
        // field id 0 means any property of the included toolbar binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs only the toolbar's pending bindings; no view of this layout is set here, so the
        // cleared flags are never tested.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
    flag 1 (0x2L): null
    flag mapping end*/
}
