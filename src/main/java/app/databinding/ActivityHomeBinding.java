/*
 * Binds a home screen layout whose drawer root and constraint root each host one included layout,
 * a navigation drawer and a toolbar, and exposes its views through the fields of
 * ActivityRegisterBinding. The public constructor maps the inflated tree into seven slots, hands
 * them to the base, links the two included bindings, then marks everything dirty. mDirtyFlags
 * records what changed: a change in either included binding sets that binding's bit through
 * onFieldChange, and invalidateAll sets a separate bit. executeBindings clears the flags and makes
 * both included bindings run their own pending work.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class ActivityHomeBinding extends ActivityRegisterBinding  {

    /**
     * Include table sized for seven slots: slot 0 hosts layout_nav_view in slot 3, and slot 1
     * hosts layout_companion_toolbar in slot 2.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by id rather than by tag, mapped to slots 4, 5 and 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"layout_nav_view"},
            new int[] {3},
            new int[] {R.layout.layout_nav_view});
        sIncludes.setIncludes(1, 
            new String[] {"layout_companion_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_companion_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_a, 4);
        sViewsWithIds.put(R.id.container_b, 5);
        sViewsWithIds.put(R.id.fragmentContainerHomeScreen, 6);
    }
    /**
     * Bit 0x1 means the toolbar changed, 0x2 the nav view changed and 0x4 a full invalidation; the
     * all-ones start is replaced by 0x4 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityHomeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    /**
     * A local field count of 2 gives the two included bindings observer slots 0 and 1, which match
     * the cases in onFieldChange.
     */
    private ActivityHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[6]
            , (NavigationDrawerBinding) bindings[3]
            , (CompanionToolbarBinding) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        // Clears the view tag that mapBindings used to locate this view, leaving the tag free.
        this.drawerLayout.setTag(null);
        // Registers each included binding as contained in this one, so a rebind it requests is
        // routed through this binding.
        setContainedBinding(this.layoutNavView);
        setContainedBinding(this.layoutCompanionToolbar);
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The included bindings are invalidated too, so one full pass refreshes the whole tree.
        this.layoutCompanionToolbar.invalidateAll();
        this.layoutNavView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock; the included bindings are asked
        // only after the lock is released.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (layoutCompanionToolbar.hasPendingBindings()) {
            return true;
        }
        if (layoutNavView.hasPendingBindings()) {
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
                // Local field 0 is the toolbar and 1 the nav view; any other id falls through and
                // returns false, so no rebind is scheduled.
                return onChangeLayoutCompanionToolbar((CompanionToolbarBinding) object, fieldId);
            case 1 :
                return onChangeLayoutNavView((NavigationDrawerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutCompanionToolbar(CompanionToolbarBinding LayoutCompanionToolbar, int fieldId) {
        // field id 0 means any property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the library that the change matters and a rebind should be
            // scheduled.
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutNavView(NavigationDrawerBinding LayoutNavView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the included bindings run, so a change they raise meanwhile
        // sets a fresh bit for the next pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each included binding's pending work now, inside this pass, instead of waiting for
        // a pass of its own.
        executeBindingsOn(layoutCompanionToolbar);
        executeBindingsOn(layoutNavView);
    }
}
