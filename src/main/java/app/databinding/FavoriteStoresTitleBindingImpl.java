/*
 * Binds the favorite stores title layout as a FavoriteStoreFirstItemBinding: it finds the root
 * container and the title text, passes them to the superclass, and tracks one dirty bit that
 * executeBindings only clears, since no data is bound to the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class FavoriteStoresTitleBindingImpl extends FavoriteStoreFirstItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.favoriteStoresTitle, 1);
    }
    private long mDirtyFlags = -1L;

    public FavoriteStoresTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Only favoriteStoresTitle is listed by id and lands in slot 1; the root takes slot 0, so
        // two slots are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private FavoriteStoresTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as the container and slot 1 as the title, in the order the superclass
        // constructor expects.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // The root's lookup tag is cleared before setRootTag replaces it with this binding;
        // invalidateAll then schedules the first pass, which only resets the flag.
        this.favoriteStoresContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
