/*
 * Binds a profile screen layout whose root holds an included companion toolbar, a background image
 * and a content frame. It has no variables or expressions of its own. The public constructor maps
 * the view tree into four slots and hands them to the superclass. The dirty bits then track only
 * whether the toolbar changed or everything must be refreshed. invalidateAll, hasPendingBindings
 * and executeBindings each forward to the included toolbar binding, so refreshing this binding
 * also refreshes the toolbar.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class CompanionProfileBinding extends FragmentProfileInboxBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces this with 2.
     */
    private long dirtyFlags = -1L;

    static {
        // There are four slots: 0 is the root, 1 is the toolbar binding included under the root
        // (index 0), and 2 and 3 are the views found by id below.
        includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        includedLayouts.setIncludes(0, new String[]{"layout_companion_toolbar"}, new int[]{1}, new int[]{R.layout.layout_companion_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.profileBackgroundImage, 2);
        viewsWithIds.put(R.id.contentCards, 3);
    }

    public CompanionProfileBinding(@NonNull androidx.databinding.DataBindingComponent c, @NonNull View root) {
        this(c, root, ViewDataBinding.mapBindings(c, root, 4, includedLayouts, viewsWithIds));
    }

    private CompanionProfileBinding(androidx.databinding.DataBindingComponent c, View root, Object[] bindings) {
        // The 1 reserves one observed local field, slot 0, which onFieldChange maps to the
        // toolbar.
        super(c, root, 1
                , (android.widget.FrameLayout) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.TopScaleImageView) bindings[2]
                , (app.databinding.CompanionToolbarBinding) bindings[1]
        );
        this.constraintLayout.setTag(null);
        // Registers the toolbar as a child binding so the toolbar's rebind requests go through
        // this binding.
        setContainedBinding(toolbar);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onToolbarChanged(CompanionToolbarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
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
                return onToolbarChanged((CompanionToolbarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Runs the toolbar's own pending bindings inline, since this layout has no expressions of
        // its own to evaluate.
        ViewDataBinding.executeBindingsOn(toolbar);
    }
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
