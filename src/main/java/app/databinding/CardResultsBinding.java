/*
 * Connects the views of card_results_fragment to the typed fields of CardResultsFragmentBinding
 * and keeps the included toolbar binding, held in loadingState, in step with this one. mapBindings
 * fills nine slots: the root in slot 0, the toolbar include in slot 1 and the views found by id in
 * slots 2 to 8. The include is observed as local field 0, and a change it reports sets flag 0x1.
 * invalidateAll sets flag 0x2, and executeBindings clears both flags and then runs the include's
 * pending bindings. Invalidation, pending checks and the lifecycle owner are all passed on to the
 * include.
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
 * Binding for card_results_fragment: the toolbar include sits in slot 1 under the root, the
 * plain views in slots 2 to 8. There are no variables.
 */
public class CardResultsBinding extends CardResultsFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The nine slots are indexes 0 to 8; setIncludes(0, ...) places the include inside the
        // slot 0 root and stores its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"layout_companion_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_companion_toolbar});
        // Each id maps to its slot in the bindings array, and the private constructor casts by
        // that slot number, so a slot changed here must also change there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emptyIcon, 6);
        sViewsWithIds.put(R.id.resultsList, 7);
        sViewsWithIds.put(R.id.progressIndicator, 8);
        sViewsWithIds.put(R.id.filterIcon, 2);
        sViewsWithIds.put(R.id.sortSpinner, 3);
        sViewsWithIds.put(R.id.cardSetSpinner, 4);
        sViewsWithIds.put(R.id.statusText, 5);
    }
    // views

    public CardResultsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CardResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observed field, the toolbar binding at
        // local field 0, which onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (app.databinding.CompanionToolbarBinding) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.Spinner) bindings[3]
            , (com.misatix.winter_orb.features.homescreen.fragments.cardresults.MySpinner) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tag mapBindings used to find the root view, then setRootTag marks the root as
        // belonging to this binding.
        this.rootLayout.setTag(null);
        // Registers the toolbar binding as contained, so its rebinds are driven from this
        // binding's pass.
        setContainedBinding(this.loadingState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero flag makes hasPendingBindings true until executeBindings runs; the
                // field starts with every bit set, and this narrows it to 0x2.
                mDirtyFlags = 0x2L;
        }
        loadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if either it or the included toolbar has work outstanding.
        if (loadingState.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set and the value is
        // ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((app.databinding.CompanionToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingState(app.databinding.CompanionToolbarBinding LoadingState, int fieldId) {
        // Field id 0 stands for a change to the whole object; any other id returns false and
        // leaves the flags alone.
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
            // The flags are reset under the lock before binding, so a change that arrives during
            // the pass sets new flags and asks for another pass.
            mDirtyFlags = 0;
        }
        // The include has no separate rebind here; executeBindingsOn runs its pending bindings
        // inside this pass.
        executeBindingsOn(loadingState);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loadingState
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
