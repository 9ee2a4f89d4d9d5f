/*
 * Builds the tutorial-completed binding from an inflated tree. mapBindings fills seven slots, the
 * root scroll view in slot 0 and six views found by id in slots 1 to 6, and the private
 * constructor casts them into the base fields. The layout has no variables and no observed fields,
 * so rebinding only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.misatix.winter_orb.R;

public class FragmentTutorialCompletedBindingImpl extends FragmentTutorialCompletedBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tutorialCompletedContainer, 1);
        sViewsWithIds.put(R.id.tutorialCompletedTitle, 2);
        sViewsWithIds.put(R.id.tutorialCompletedCloseIcon, 3);
        sViewsWithIds.put(R.id.tutorialCompletedDescription, 4);
        sViewsWithIds.put(R.id.tutorialCompletedDescriptionTwo, 5);
        sViewsWithIds.put(R.id.tutorialCompletedCardList, 6);
    }

    public FragmentTutorialCompletedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentTutorialCompletedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // Only the root carried a binding tag. Clearing it and then tagging the root with this
        // binding lets the runtime find this binding from the view.
        this.scrollView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit 0x1 and schedules a pass,
        // which then only resets that flag.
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

    /**
     * The method stores nothing and returns true for any id.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
