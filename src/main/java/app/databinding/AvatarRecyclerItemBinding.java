/*
 * Concrete binding for the avatar item layout. It finds the item's views by id and hands them to
 * the base class. The layout has no variables or observed fields, so the dirty-flag cycle only has
 * one state. The constructor marks everything dirty, requestRebind schedules a pass, and
 * executeBindings just clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.TopScaleImageView;

public class AvatarRecyclerItemBinding extends AvatarRecyclerItemBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 is reserved
        // for the root, so the ids take slots 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(R.id.whiteOutline, 2);
        sViewsWithIds.put(R.id.avatarSelector, 3);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * bit 1.
     */
    private long mDirtyFlags = -1L;

    public AvatarRecyclerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AvatarRecyclerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. The argument order follows the base
        // constructor, not slot order, so slot 3 (avatarSelector) is passed before slot 2
        // (whiteOutline).
        super(bindingComponent, root, 0
            , (TopScaleImageView) bindings[1]
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag on the root so it does not keep the layout tag that the lookup used.
        this.rootLayout.setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding(root) can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // Schedules executeBindings rather than running it now, so several invalidations can fold
        // into one pass.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids are checked. The method returns true for every id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flags is the whole pass, because the layout has no expressions to
            // apply.
            mDirtyFlags = 0;
        }
    }
}
