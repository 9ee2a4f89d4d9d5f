/*
 * Binds the saved-events layout and drives the included toolbar binding along with it. The
 * constructor maps four slots, with the include in slot 1, registers the toolbar as observed field
 * 0 and forces a first rebind. Invalidation, pending checks, the lifecycle owner and
 * executeBindings are each passed down to the toolbar. Two dirty bits exist: 0x1 for a toolbar
 * change and 0x2 for a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

/**
 * Binding for fragment_saved_events_view_all. The toolbar include sits under the root in slot 1.
 * There are no variables.
 */
public class SavedEventsViewAllBindingImpl extends SavedEventsViewAllBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 4 must match the slot count passed to mapBindings below.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // The include sits under the root, index 0, and its binding fills slot 1 of the array.
        sIncludes.setIncludes(0, 
            new String[] {"layout_companion_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_companion_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profileBackground, 2);
        sViewsWithIds.put(R.id.savedEventsCompose, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SavedEventsViewAllBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private SavedEventsViewAllBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the toolbar binding, watched as field 0.
        super(bindingComponent, root, 1
            , (app.databinding.CompanionToolbarBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar so its changes reach onFieldChange as local field 0; without this,
        // flag 0x1 would never be raised.
        setContainedBinding(this.companionToolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so a full refresh reaches its views.
        companionToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending here, even when this layout's flags are
        // clear.
        if (companionToolbar.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner, so both bindings follow one lifecycle.
        companionToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCompanionToolbar((app.databinding.CompanionToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCompanionToolbar(app.databinding.CompanionToolbarBinding CompanionToolbar, int fieldId) {
        // Only fieldId 0 raises flag 0x1; other field ids are ignored and return false.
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
        // Runs the toolbar's pending bindings as part of this pass, after this layout's flags are
        // cleared.
        executeBindingsOn(companionToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): companionToolbar
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
