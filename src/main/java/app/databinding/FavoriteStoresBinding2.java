/*
 * Concrete binding for the favorite store fragment. Its root holds two included layouts, each with
 * its own child binding. The constructor maps both includes into the base fields and registers
 * them as contained bindings, so their rebinds and pending state go through this binding.
 * mDirtyFlags records which child changed or whether everything is invalid. executeBindings clears
 * the flags and then runs both children's bindings in the same pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class FavoriteStoresBinding2 extends FavoriteStoreFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include table has 3 slots, one for each entry in the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Both includes sit inside slot 0, the root. Their tag names map, in the same order, to
        // slots 1 and 2 and to the two layout resources.
        sIncludes.setIncludes(0, 
            new String[] {"favorite_stores_empty", "favorite_stores_not_empty"}
            , new int[] {1, 2}
            , new int[] {R.layout.favorite_stores_empty,
                R.layout.favorite_stores_not_empty}
        );
        // No view is looked up by plain id; only the root and the two includes are mapped.
        sViewsWithIds = null;
    }
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 marks a change in the not-empty child, 0x2 a change in the empty child, and 0x4 a
     * full invalidation. The starting value -1 sets every bit.
     */
    private long mDirtyFlags = -1L;

    public FavoriteStoresBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root, the first include and the second include.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FavoriteStoresBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: per onFieldChange, field 0 is the not-empty child and field 1 is the
        // empty child.
        super(bindingComponent, root, 2
            , (app.databinding.ActionRowBinding) bindings[1]
            , (app.databinding.FavoriteStoresBinding) bindings[2]
        );
        // Makes this binding the container of the child, so a rebind the child requests is
        // forwarded here.
        setContainedBinding(this.favoriteStoresEmpty);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registered the same way as the first child, so both children's rebinds are routed
        // through this binding.
        setContainedBinding(this.favoriteStoresNotEmpty);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child also counts as pending here, even when this binding's own flags are
        // zero.
        if (favoriteStoresEmpty.hasPendingBindings()) {
            return true;
        }
        if (favoriteStoresNotEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit, then invalidates both children before
                // scheduling one pass.
                mDirtyFlags = 4;
        }
        favoriteStoresEmpty.invalidateAll();
        favoriteStoresNotEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are local field ids, not slot numbers: 0 is the not-empty child and 1
        // is the empty child.
        switch (localFieldId) {
            case 0 :
                return onChangeFavoriteStoresNotEmpty((app.databinding.FavoriteStoresBinding) object, fieldId);
            case 1 :
                return onChangeFavoriteStoresEmpty((app.databinding.ActionRowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFavoriteStoresNotEmpty(app.databinding.FavoriteStoresBinding FavoriteStoresNotEmpty, int fieldId) {
        // Only fieldId 0 sets bit 0x1. Any other id returns false and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFavoriteStoresEmpty(app.databinding.ActionRowBinding FavoriteStoresEmpty, int fieldId) {
        // For example, with the flags at 4 after invalidateAll, a fieldId 0 change here gives 4 |
        // 2 = 6 until the next pass.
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
        synchronized(this) {
            // Flags are reset before the children run, so a change raised during their pass is
            // recorded for the next one.
            mDirtyFlags = 0;
        }
        // Runs each contained child's pending bindings as part of this pass, empty child first.
        executeBindingsOn(favoriteStoresEmpty);
        executeBindingsOn(favoriteStoresNotEmpty);
    }
}
