/*
 * Binds the error screen layout, which has a FrameLayout root, to the typed fields of
 * RoundAlertFragmentBinding. The constructor finds five views by id, passes them to the base
 * class, tags the root and marks everything dirty. With no variables or observed fields, a binding
 * pass only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class ErrorFragmentBinding extends RoundAlertFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot numbers set where mapBindings stores each view in the bindings array. Slot 0 is
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.headerTextView, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.bottomGuideLine, 3);
        sViewsWithIds.put(R.id.explanationTextView, 4);
        sViewsWithIds.put(R.id.returnHome, 5);
    }
    private final FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ErrorFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus five id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ErrorFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order. For example, the guideline
        // in slot 3 comes first and the returnHome button in slot 5 comes last.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (ImageView) bindings[2]
            , (android.widget.Button) bindings[5]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        // Clears the root's tag once the lookup no longer needs it.
        this.rootLayout.setTag(null);
        // Lets DataBindingUtil.getBinding on the root view find this binding.
        setRootTag(root);
        // Moves the flags from -1 to 1 and schedules the first pass.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        // The rebind runs later, not inside this call.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, since the layout declares none.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only work the pass does.
            mDirtyFlags = 0;
        }
    }
}
