/*
 * Concrete toolbar binding: it maps a layout whose root is a Toolbar, plus nine id-bearing views,
 * into ten slots. It hands them to CompanionToolbarBinding in that class's parameter order. There
 * are no variables, observed fields or expressions, so its single dirty bit only signals the
 * initial pass, which executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class TopInboxToolbarBinding extends CompanionToolbarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Several ids differ from the field names they end up in: companionImg becomes
        // companionImage, backToHomeFlowButton becomes backToHomeButton, dismissAllFragments
        // becomes dismissAllButton and playerProfileIconTopNav becomes playerProfileIcon.
        viewsWithIds.put(R.id.cardPreviewIcon, 1);
        viewsWithIds.put(R.id.topInboxLayout, 2);
        viewsWithIds.put(R.id.topBarInboxIcon, 3);
        viewsWithIds.put(R.id.toolBarUnreadIcon, 4);
        viewsWithIds.put(R.id.playerProfileIconTopNav, 5);
        viewsWithIds.put(R.id.headerText, 6);
        viewsWithIds.put(R.id.companionImg, 7);
        viewsWithIds.put(R.id.backToHomeFlowButton, 8);
        viewsWithIds.put(R.id.dismissAllFragments, 9);
    }

    public TopInboxToolbarBinding(@NonNull androidx.databinding.DataBindingComponent c, @NonNull View root) {
        this(c, root, ViewDataBinding.mapBindings(c, root, 10, includedLayouts, viewsWithIds));
    }

    private TopInboxToolbarBinding(androidx.databinding.DataBindingComponent c, View root, Object[] bindings) {
        // Slot order is not field order: bindings[8] becomes backToHomeButton, and bindings[0],
        // the root, becomes toolbar.
        super(c, root, 0
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[9]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (androidx.appcompat.widget.Toolbar) bindings[0]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        );
        // Clears the tag mapBindings used on the root Toolbar.
        this.toolbar.setTag(null);

        setRootTag(root);
        // Sets the lone dirty bit so a first executeBindings pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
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
        // With zero observed fields there is nothing to react to, so this reports false.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
