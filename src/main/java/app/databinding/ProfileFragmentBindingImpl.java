/*
 * Fills PlayerProfileBinding with the profile screen's sixteen views and drives rebinding of its
 * nested tabContentBinding. The static tables put the root in slot 0, the included companion
 * toolbar layout in slot 1 and the fourteen id views in slots 2 to 15. The layout binds no
 * expressions itself. invalidateAll, hasPendingBindings and executeBindings each pass work on to
 * tabContentBinding alongside this class's own mDirtyFlags, and a change reported for local field
 * 0 sets bit 0x1.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class ProfileFragmentBindingImpl extends PlayerProfileBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sixteen slots; setIncludes(0, ...) places the include directly inside the root view and
        // stores its binding in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);
        sIncludes.setIncludes(0, 
            new String[] {"layout_companion_toolbar"},
            new int[] {1},
            new int[] {R.layout.layout_companion_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profileBackgroundImage, 2);
        sViewsWithIds.put(R.id.profileAvatarIcon, 3);
        sViewsWithIds.put(R.id.whiteOutline, 4);
        sViewsWithIds.put(R.id.editAvatarIcon, 5);
        sViewsWithIds.put(R.id.genericAvatarIcon, 6);
        sViewsWithIds.put(R.id.playerName, 7);
        sViewsWithIds.put(R.id.editProfileButton, 8);
        sViewsWithIds.put(R.id.playerEmail, 9);
        sViewsWithIds.put(R.id.profileBarrier, 10);
        sViewsWithIds.put(R.id.pullToRefreshLayout, 11);
        sViewsWithIds.put(R.id.tabLayoutLine, 12);
        sViewsWithIds.put(R.id.profileTabLayout, 13);
        sViewsWithIds.put(R.id.tabSpacer, 14);
        sViewsWithIds.put(R.id.tabViewPager, 15);
    }

    public ProfileFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ProfileFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, which onFieldChange treats as a CompanionToolbarBinding when
        // its id is 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.TopScaleImageView) bindings[3]
            , (com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.TopScaleImageView) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[13]
            , (app.databinding.CompanionToolbarBinding) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.ImageView) bindings[14]
            , (androidx.viewpager2.widget.ViewPager2) bindings[15]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the root's mapping tag after mapBindings has placed it.
        this.rootLayout.setTag(null);
        // Makes tabContentBinding route its rebind requests through this binding.
        setContainedBinding(this.tabContentBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too, so the first pass also rebinds its views.
        tabContentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here, even when this class's flags
        // are cleared.
        if (tabContentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared here, so true is returned for any id with nothing stored.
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
                    // Bit 0x1 is set, but executeBindings never tests it; it only makes
                    // hasPendingBindings report true until the next pass.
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
        // Executes the nested binding's own pending work after this class's flags are reset.
        executeBindingsOn(tabContentBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
    flag 1 (0x2L): null
    flag mapping end*/
}
