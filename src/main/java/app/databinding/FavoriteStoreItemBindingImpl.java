/*
 * Concrete binding for the favorite store row: it locates the root and seven views by resource id,
 * hands them to the base class, and keeps a single dirty bit that executeBindings only clears,
 * since nothing here is bound to data.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class FavoriteStoreItemBindingImpl extends FavoriteStoreItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so
     * the seven ids take slots 1 to 7 and the array size passed below is 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.backgroundContainerImage, 1);
        sViewsWithIds.put(R.id.storeIcon, 2);
        sViewsWithIds.put(R.id.storeTitle, 3);
        sViewsWithIds.put(R.id.heartIcon, 4);
        sViewsWithIds.put(R.id.menuSelectorIcon, 5);
        sViewsWithIds.put(R.id.locationIcon, 6);
        sViewsWithIds.put(R.id.storeLocation, 7);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll then narrows it to 0x1, the only
     * flag this binding uses.
     */
    private long mDirtyFlags = -1L;

    public FavoriteStoreItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FavoriteStoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go in the base constructor's parameter order, not slot order: slot 0, the root, is
        // its second argument storeLayout, and slot 7 is storeLocation. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the root's tag drops the marker used during lookup; setRootTag then tags the
        // root with this binding so DataBindingUtil.getBinding can retrieve it.
        this.storeLayout.setTag(null);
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
