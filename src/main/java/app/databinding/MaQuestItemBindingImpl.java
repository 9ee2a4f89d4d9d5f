/*
 * Connects the quest row layout's eight id-tagged views to the MaQuestListItemBinding fields and
 * tracks one dirty bit. The constructor maps nine slots, casts each view to the type the base
 * constructor expects and passes them in the base class's parameter order. It then clears the
 * root's tag, stores the binding on the root and calls invalidateAll. With no variables and no
 * observed fields, executeBindings only clears the flag.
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
 * Binding for ma_quest_list_item, one quest row. There are no variables.
 */
public class MaQuestItemBindingImpl extends MaQuestListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The layout has no includes, so every slot is filled from the id map.
        sIncludes = null;
        // Each id gets a distinct slot from 1 to 8; two ids sharing a slot would leave one view
        // unmapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.questIcon, 1);
        sViewsWithIds.put(R.id.questPrimaryButton, 7);
        sViewsWithIds.put(R.id.questDivider, 5);
        sViewsWithIds.put(R.id.questSecondaryButton, 8);
        sViewsWithIds.put(R.id.questList, 6);
        sViewsWithIds.put(R.id.questTitle, 3);
        sViewsWithIds.put(R.id.questSubtitle, 4);
        sViewsWithIds.put(R.id.questStatusIcon, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public MaQuestItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private MaQuestItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order 1, 7, 5, 8, 6, 3, 4, 2 to follow the base
        // constructor's parameters. A cast that does not match the view's real class throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.Button) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag once the mapping has read it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0, value 1, and replaces the all-ones starting value.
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
        // Zero local fields were declared, so there are no cases and the method always returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The only rebind work is resetting the flag.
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
