/*
 * Binds the quest detail screen as a QuestDetailBinding: it finds the root container and twelve
 * views by id, among them two guides, a progress bar, two arrows and a ViewPager2, passes them to
 * the superclass, and keeps one dirty bit that a rebind only clears, as nothing here is bound to
 * data.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class QuestFragmentBindingImpl extends QuestDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The twelve ids fill slots 1 to 12 and the root takes slot 0, so mapBindings is given 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.questBackButton, 1);
        sViewsWithIds.put(R.id.questTitle, 2);
        sViewsWithIds.put(R.id.norbeNixImage, 3);
        sViewsWithIds.put(R.id.norbeNixTitle, 4);
        sViewsWithIds.put(R.id.norbeNixBackArrow, 5);
        sViewsWithIds.put(R.id.norbeNixForwardArrow, 6);
        sViewsWithIds.put(R.id.questProgressBar, 7);
        sViewsWithIds.put(R.id.subChaptersProgressText, 8);
        sViewsWithIds.put(R.id.leftGuide, 9);
        sViewsWithIds.put(R.id.rightGuide, 10);
        sViewsWithIds.put(R.id.norbeNixDescriptionSeparator, 11);
        sViewsWithIds.put(R.id.norbeNixViewpager, 12);
    }
    /**
     * All bits are set at first; invalidateAll in the constructor replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public QuestFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private QuestFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameters, not slot order: the left guide from slot 9
        // comes first and the root from slot 0 third. Two Guidelines, five ImageViews and three
        // TextViews share types, so each must go to the parameter of the same name, or the casts
        // succeed but the wrong view is bound.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.viewpager2.widget.ViewPager2) bindings[12]
            );
        // questContainer is slot 0, the root; its lookup tag is cleared and setRootTag then tags
        // the root with this binding.
        this.questContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, since invalidateAll sets 0x1 and
        // only executeBindings clears it.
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
