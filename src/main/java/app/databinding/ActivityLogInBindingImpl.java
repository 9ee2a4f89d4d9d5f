/*
 * Builds the log-in binding from an inflated view tree and keeps its two included bindings, the
 * toolbar and the navigation drawer, in step with it. The public constructor has mapBindings
 * collect the views into a 20-slot array by binding index, and the private constructor casts each
 * slot into the base class fields. Bits in mDirtyFlags record what needs rebinding. invalidateAll,
 * the two change handlers and executeBindings set and clear those bits under the object's lock.
 * The layout declares no variables, so rebinding only forwards work to the included bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.misatix.winter_orb.R;

public class ActivityLogInBindingImpl extends ActivityLogInBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the drawer, includes layout_nav_view, whose binding goes to slot 3. Slot 1, the
        // login container, includes layout_companion_toolbar, whose binding goes to slot 2. The 20
        // is the slot count and matches the count passed to mapBindings.
        sIncludes = new IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"layout_nav_view"},
            new int[] {3},
            new int[] {R.layout.layout_nav_view});
        sIncludes.setIncludes(1, 
            new String[] {"layout_companion_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_companion_toolbar});
        // Views found by id are placed in the slots 4 to 19 listed here, and the private
        // constructor reads each index back, so a change on one side needs the same change on the
        // other.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loginRegTextView, 4);
        sViewsWithIds.put(R.id.logInSV, 5);
        sViewsWithIds.put(R.id.loginHint, 6);
        sViewsWithIds.put(R.id.inputEmailLayout, 7);
        sViewsWithIds.put(R.id.inputEmail, 8);
        sViewsWithIds.put(R.id.inputPasswordLayout, 9);
        sViewsWithIds.put(R.id.inputPassword, 10);
        sViewsWithIds.put(R.id.forgotPasswordText, 11);
        sViewsWithIds.put(R.id.logInBtn, 12);
        sViewsWithIds.put(R.id.view1, 13);
        sViewsWithIds.put(R.id.orText, 14);
        sViewsWithIds.put(R.id.view2, 15);
        sViewsWithIds.put(R.id.registerBtn, 16);
        sViewsWithIds.put(R.id.privacyPolicyText, 17);
        sViewsWithIds.put(R.id.loadingIndicator, 18);
        sViewsWithIds.put(R.id.fragmentContainerHomeScreen, 19);
    }

    public ActivityLogInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityLogInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local observed fields: slot 0 is toolbar and slot 1 is navView,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.widget.FrameLayout) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.Button) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (NavigationDrawerBinding) bindings[3]
            , (CompanionToolbarBinding) bindings[2]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[16]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            );
        // Clearing the binding tags on the two views that carried them, then tagging the root with
        // this binding, lets the runtime find this binding from its root view.
        this.drawerLayout.setTag(null);
        this.loginContainer.setTag(null);
        // Makes this binding the container of each included binding, so their rebind requests are
        // routed through it.
        setContainedBinding(this.navView);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // mDirtyFlags was set to all ones by its initializer after the super call. invalidateAll
        // replaces that with the single full-rebind bit 0x4 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Both included bindings are invalidated as well, so a full rebind of this layout also
        // refreshes their contents.
        toolbar.invalidateAll();
        navView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock covers only the read of this object's own flags. The included bindings are
        // asked afterwards, and any one with pending work makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (navView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The method stores nothing and returns true for every id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local field index fixed in the constructor. An unknown index returns
        // false, meaning nothing was marked dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((CompanionToolbarBinding) object, fieldId);
            case 1 :
                return onChangeNavView((NavigationDrawerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(CompanionToolbarBinding Toolbar, int fieldId) {
        // Only field id 0 from the toolbar sets bit 0x1. Any other id leaves the flags unchanged
        // and returns false; onChangeNavView does the same with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNavView(NavigationDrawerBinding NavView, int fieldId) {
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
        // Flags are cleared under the lock before the included bindings run. A change arriving
        // during that forwarding sets a fresh bit, which a later pass picks up.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The toolbar's pending bindings run first, then the nav view's.
        executeBindingsOn(toolbar);
        executeBindingsOn(navView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): navView
        flag 2 (0x4L): null
    flag mapping end*/
}
