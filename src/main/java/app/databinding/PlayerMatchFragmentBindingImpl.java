/*
 * Builds the player match binding from an inflated tree and keeps the included toolbar binding in
 * step with it. mapBindings fills twelve slots: the root ConstraintLayout in slot 0, the toolbar
 * include in slot 2 and views found by id in the rest. The background include in slot 1 is found
 * by id and bound with BackgroundImageBinding.bind, not through the include table. As a result,
 * only the toolbar takes part in dirty tracking and rebinding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.misatix.winter_orb.R;

public class PlayerMatchFragmentBindingImpl extends PlayerMatchFragmentBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes layout_companion_toolbar, whose binding is placed in slot 2.
        // The 12 is the slot count and matches the count given to mapBindings.
        sIncludes = new IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"layout_companion_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_companion_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundLayout, 1);
        sViewsWithIds.put(R.id.loadingIndicator, 3);
        sViewsWithIds.put(R.id.noMatchError, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.playerRoundTabLayout, 6);
        sViewsWithIds.put(R.id.bottomOfPlayerRoundTab, 7);
        sViewsWithIds.put(R.id.leftPolygon, 8);
        sViewsWithIds.put(R.id.rightPolygon, 9);
        sViewsWithIds.put(R.id.playerRoundViewPager, 10);
        sViewsWithIds.put(R.id.timerScreenFlash, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PlayerMatchFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PlayerMatchFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 is the toolbar, the only case handled in onFieldChange.
        super(bindingComponent, root, 1
            , bindings[1] != null ? BackgroundImageBinding.bind((android.view.View) bindings[1]) : null
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (androidx.viewpager2.widget.ViewPager2) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (CompanionToolbarBinding) bindings[2]
            );
        // The root is kept in a private field, and its binding tag is cleared before the root is
        // tagged with this binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes this binding the container of the toolbar binding, so toolbar rebind requests are
        // routed through it.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets the full-rebind bit 0x2, invalidates the toolbar as well, then schedules a pass.
        synchronized(this) {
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
        // Even with no bits set here, pending work in the toolbar makes the result true.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The method stores nothing and returns true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((CompanionToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(CompanionToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 from the toolbar sets bit 0x1; other ids change nothing and return
        // false.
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
        // Flags are cleared before the toolbar runs its bindings. A change during that call leaves
        // a bit for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
