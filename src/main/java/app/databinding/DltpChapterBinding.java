/*
 * Binds a chapter view with eight id-marked children and no includes or observed fields. The
 * constructor maps the hierarchy into 9 slots, passes the views to DltpChapterBindingBase and
 * schedules one rebind. A dirty-bit long is the only state, and executeBindings just clears it
 * because nothing is bound.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.misatix.winter_orb.R;

public class DltpChapterBinding extends DltpChapterBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. Every child is found by id in slots 1 to 8, and slot 0 is
        // the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dltpTitleIcon, 1);
        sViewsWithIds.put(R.id.dltpTitle, 2);
        sViewsWithIds.put(R.id.chapterDivider, 3);
        sViewsWithIds.put(R.id.dltpSubTitle, 4);
        sViewsWithIds.put(R.id.dltpExpandIcon, 5);
        sViewsWithIds.put(R.id.dltpSubChapterList, 6);
        sViewsWithIds.put(R.id.dltpSubChapterAction, 7);
        sViewsWithIds.put(R.id.dltpChapterAction, 8);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * A single bit, 0x1, means invalidated. The -1 start value is replaced by 0x1 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public DltpChapterBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DltpChapterBinding(final DataBindingComponent bindingComponent, final View root_, final Object[] bindings) {
        // With zero observed fields, onFieldChange has nothing to route. Arguments are reordered
        // from slot order: slot 3 (R.id.chapterDivider) becomes headerDivider, slot 8
        // (R.id.dltpChapterAction) becomes primaryButton, and slot 7 (R.id.dltpSubChapterAction)
        // becomes secondaryButton.
        super(bindingComponent, root_, 0
            , (View) bindings[3]
            , (Button) bindings[8]
            , (ImageView) bindings[5]
            , (Button) bindings[7]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (ImageView) bindings[1]
        );
        // Slot 0 is the outer ConstraintLayout, kept privately here because the base class has no
        // root field. Its tag is cleared before setRootTag attaches this binding to root_.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }
    /**
     * Returns true only while dirty bits are set, that is, from invalidateAll until the next
     * executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Overwrites the bits with 0x1 and schedules executeBindings through requestRebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    /**
     * Stores nothing and returns true for every variableId and value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Always returns false, so a field change never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    /**
     * Clears the bits and binds nothing, so the views keep whatever the layout and callers set.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
