/*
 * Wires the learn-to-play screen. mapBindings fills thirteen slots, three of which hold the
 * bindings of included layouts, and the constructor hands them, together with the plain views, to
 * DradaRiaFragmentBinding. Each included binding is linked to this one, and invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings all pass on to the three of them. A
 * change reported by an included binding sets its own bit in mDirtyFlags (toolbar 0x1,
 * loadingState 0x2, emptyState 0x4), while invalidateAll sets 0x8. executeBindings clears every
 * bit and then runs each include's pending work.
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
 * Binding for fragment_learn_to_play. The toolbar include (loadingState) sits under the root in
 * slot 1; the top spacer (the toolbar field) and the ways-to-learn section (emptyState) sit under
 * the scroll content, the LinearLayout tagged binding_3. There are no variables.
 */
public class HomeBinding extends DradaRiaFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // Both includes sit inside slot 3. top_spacer goes to slot 4 and
        // learn_to_play_ways_to_learn_layout to slot 12, which the constructor casts to
        // TopSpacerBaseBinding and WaysToLearnBinding.
        sIncludes.setIncludes(3, 
            new String[] {"top_spacer", "learn_to_play_ways_to_learn_layout"},
            new int[] {4, 12},
            new int[] {R.layout.top_spacer, R.layout.learn_to_play_ways_to_learn_layout});
        sIncludes.setIncludes(0, 
            new String[] {"layout_companion_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_companion_toolbar});
        // Ids fill slots 2 and 5 through 11, the includes fill 1, 4 and 12, the root takes 0 and
        // the tagged LinearLayout takes 3, so all 13 slots are used.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menuIcon, 7);
        sViewsWithIds.put(R.id.shareIcon, 8);
        sViewsWithIds.put(R.id.infoIcon, 9);
        sViewsWithIds.put(R.id.cardsList, 10);
        sViewsWithIds.put(R.id.titleText, 5);
        sViewsWithIds.put(R.id.scrollContainer, 2);
        sViewsWithIds.put(R.id.tipsList, 11);
        sViewsWithIds.put(R.id.subtitleText, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public HomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per included binding, matching the ids 0 to 2 that onFieldChange
        // switches on.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (app.databinding.TopSpacerBaseBinding) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (app.databinding.CompanionToolbarBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (app.databinding.WaysToLearnBinding) bindings[12]
            );
        this.rootLayout.setTag(null);
        // The scroll content LinearLayout has no field in the base class, so it is kept here, and
        // its tag is cleared like the root's.
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Linking makes this binding the container of each include, so a rebind they request is
        // routed through this one.
        setContainedBinding(this.toolbar);
        setContainedBinding(this.loadingState);
        setContainedBinding(this.emptyState);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // Each include is invalidated too, so all of them redo their bindings on the next pass.
        toolbar.invalidateAll();
        loadingState.invalidateAll();
        emptyState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks stop at the first include with pending work, in the order toolbar, loadingState,
        // emptyState.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (loadingState.hasPendingBindings()) {
            return true;
        }
        if (emptyState.hasPendingBindings()) {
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
        // Forwarding keeps the included layouts' observers tied to the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        loadingState.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((app.databinding.TopSpacerBaseBinding) object, fieldId);
            case 1 :
                return onChangeLoadingState((app.databinding.CompanionToolbarBinding) object, fieldId);
            case 2 :
                return onChangeEmptyState((app.databinding.WaysToLearnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(app.databinding.TopSpacerBaseBinding Toolbar, int fieldId) {
        // Only fieldId 0 marks the flag; other ids return false. For example, with the flags at 0,
        // a report from this include gives 0x1, and a later one from emptyState makes it 0x5.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingState(app.databinding.CompanionToolbarBinding LoadingState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyState(app.databinding.WaysToLearnBinding EmptyState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        // The included bindings run after the flags are cleared, in the same order as the checks
        // above.
        executeBindingsOn(toolbar);
        executeBindingsOn(loadingState);
        executeBindingsOn(emptyState);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): loadingState
        flag 2 (0x4L): emptyState
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
