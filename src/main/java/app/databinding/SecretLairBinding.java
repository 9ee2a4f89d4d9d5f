/*
 * Concrete binding for the secret lair section. It finds the label, description, button and
 * recycler by id and passes them to SecretLairBaseBinding. After that it tags the root and marks
 * everything dirty. The layout has no variables or observed fields, so a binding pass only clears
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

import com.google.android.material.button.MaterialButton;
import com.misatix.winter_orb.R;

public class SecretLairBinding extends SecretLairBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The four views take slots 1 to 4 in layout order. Slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.secretLairLabel, 1);
        sViewsWithIds.put(R.id.secretLairDescription, 2);
        sViewsWithIds.put(R.id.callToActionButton, 3);
        sViewsWithIds.put(R.id.secretLairRecycler, 4);
    }
    private final ConstraintLayout rootLayout;
    /**
     * The starting value -1 marks everything dirty until invalidateAll sets the flags to 1.
     */
    private long mDirtyFlags = -1L;

    public SecretLairBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root and the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SecretLairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's alphabetical order. The button in slot 3 comes
        // first, then the description (2), the label (1) and the recycler (4).
        super(bindingComponent, root, 0
            , (MaterialButton) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (RecyclerView) bindings[4]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag once lookup is finished.
        this.rootLayout.setTag(null);
        // Tags the root so DataBindingUtil.getBinding returns this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending whenever any flag bit is set.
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
        // Defers the binding pass.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the pass has to do.
            mDirtyFlags = 0;
        }
    }
}
