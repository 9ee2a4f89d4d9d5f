/*
 * Maps the four views of the favorite stores layout into FavoriteStoresBinding's fields and runs a
 * one-bit dirty flag cycle. The public constructor collects the views and the private one hands
 * them to the base class. invalidateAll, hasPendingBindings and executeBindings set, read and
 * clear mDirtyFlags under the object's lock; with no variables or observed fields, a rebind only
 * clears the flag.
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
 * Binding for favorite_stores_not_empty. There are no variables.
 */
public class FavoriteStoresBindingImpl extends FavoriteStoresBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers index the array that mapBindings fills: the list goes to slot 1, the
        // compose view to 2 and the spinner to 3, while slot 0 holds the container.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.favoriteStoresList, 1);
        sViewsWithIds.put(R.id.loadingSpinner, 3);
        sViewsWithIds.put(R.id.paginationComposeView, 2);
    }
    // views

    public FavoriteStoresBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 4 covers the container plus the three ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FavoriteStoresBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange has no case to handle.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.compose.ui.platform.ComposeView) bindings[2]
            );
        this.favoriteStoresContainer.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, so the flags narrow to bit 0
        // and the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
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
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing is the whole rebind: no view takes a value from this binding.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    //end
}
