/*
 * Maps the lobby layout's fourteen views into TwoHGLobbyFragmentBinding and forwards rebinding to
 * the included companion toolbar. Slot 0 is the outer FrameLayout, slot 1 the ConstraintLayout
 * holding the include, slot 2 the toolbar binding, and slots 3 to 13 the id views. The class binds
 * no expressions: mDirtyFlags only records whether a pass is due, and executeBindings clears it
 * and runs the toolbar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class TwoHGLobbyFragmentBindingImpl extends TwoHGLobbyFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Same slot count that mapBindings receives in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The include lives in slot 1, the inner ConstraintLayout, and its binding is placed in
        // slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"layout_companion_toolbar"},
            new int[] {2},
            new int[] {R.layout.layout_companion_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.waitingBackgroundScreen, 3);
        sViewsWithIds.put(R.id.backgroundShadowGradient, 4);
        sViewsWithIds.put(R.id.refreshLayout, 5);
        sViewsWithIds.put(R.id.magicIconImage, 6);
        sViewsWithIds.put(R.id.waitingText, 7);
        sViewsWithIds.put(R.id.guidLineHorizontal, 8);
        sViewsWithIds.put(R.id.format, 9);
        sViewsWithIds.put(R.id.pairing_type, 10);
        sViewsWithIds.put(R.id.games_per_match, 11);
        sViewsWithIds.put(R.id.expeditedLobbyTitle, 12);
        sViewsWithIds.put(R.id.expeditedLobbyDescription, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;
    /**
     * Slot 0, the outer FrameLayout; neither it nor root is in sViewsWithIds, so mapBindings finds
     * both by their binding tags.
     */
    @NonNull
    private final android.widget.FrameLayout container;

    public TwoHGLobbyFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private TwoHGLobbyFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the toolbar, which matches case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
            , (app.databinding.CompanionToolbarBinding) bindings[2]
            , (android.widget.ImageSwitcher) bindings[3]
            , (android.widget.TextSwitcher) bindings[7]
            );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        // The field root shadows the constructor's View parameter, and setRootTag below receives
        // the parameter, not this field.
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.root.setTag(null);
        // Lets the toolbar binding route its rebind requests through this binding.
        setContainedBinding(this.toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Invalidating the toolbar as well makes the first pass refresh its views too.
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
        // A toolbar with pending work keeps this binding pending even after its own flags are
        // cleared.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // This layout has no variables, so true comes back for any id and nothing is stored.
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
                    // executeBindings never reads bit 0x1; setting it only keeps
                    // hasPendingBindings true until the next pass.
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
        // Toolbar bindings run after the flags are reset, outside the lock.
        executeBindingsOn(toolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
    flag 1 (0x2L): null
    flag mapping end*/
}
