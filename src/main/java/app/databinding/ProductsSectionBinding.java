/*
 * Concrete binding for the products section layout, filling LatestProductsBinding's fields. The
 * constructor finds five views by id and passes them to the base class, then tags the root and
 * marks everything dirty. The layout has no variables or observed fields, so a pass only clears
 * the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.TopScaleImageView;

public class ProductsSectionBinding extends LatestProductsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 5 hold the id-mapped views in this order. Slot 0 stays for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backgroundImage, 1);
        sViewsWithIds.put(R.id.latestProductsHeader, 2);
        sViewsWithIds.put(R.id.latestProductsButton, 3);
        sViewsWithIds.put(R.id.latestProductsRecycler, 4);
        sViewsWithIds.put(R.id.bottomPadding, 5);
    }
    private final ConstraintLayout rootLayout;
    /**
     * Every bit starts dirty until invalidateAll sets the flags to 1.
     */
    private long mDirtyFlags = -1L;

    public ProductsSectionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root and the five mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProductsSectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order. For example, the
        // background image in slot 1 comes first, and the bottomPadding spacer in slot 5 comes
        // second as a plain View.
        super(bindingComponent, root, 0
            , (TopScaleImageView) bindings[1]
            , (View) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag now that lookup is done.
        this.rootLayout.setTag(null);
        // Allows DataBindingUtil.getBinding to find this binding from the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A non-zero flag means a pass is still owed.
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
        // Defers the pass instead of running it right away.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variable id without storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always reports no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the pass, since there are no expressions to apply.
            mDirtyFlags = 0;
        }
    }
}
