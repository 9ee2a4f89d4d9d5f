/*
 * Binds a static layout with nothing to observe and no variables: a background image, a top image,
 * title and description texts, and an install button over a button background. Eight slots are
 * filled from the view tree and passed to the superclass; slot 0 is the root ConstraintLayout and
 * slots 1 to 7 are views found by id. Its dirty flag only records that a first pass is due, and
 * executeBindings just clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class InstallArenaBinding extends ProfileHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // No included layouts, so mapBindings receives null for includes and fills slots from the
        // root and the id table only.
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.backGround, 1);
        viewsWithIds.put(R.id.topImage, 2);
        viewsWithIds.put(R.id.titleText, 3);
        viewsWithIds.put(R.id.descriptionText, 4);
        viewsWithIds.put(R.id.buttonBackGround, 5);
        viewsWithIds.put(R.id.installArenaButton, 6);
        viewsWithIds.put(R.id.paddingbottom, 7);
    }

    public InstallArenaBinding(@NonNull androidx.databinding.DataBindingComponent c, @NonNull View root) {
        this(c, root, ViewDataBinding.mapBindings(c, root, 8, includedLayouts, viewsWithIds));
    }

    private InstallArenaBinding(androidx.databinding.DataBindingComponent c, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange has no slot to map and reports false.
        super(c, root, 0
                , (com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.TopScaleImageView) bindings[1]
                , (android.widget.Button) bindings[5]
                , (android.widget.TextView) bindings[4]
                , (com.google.android.material.button.MaterialButton) bindings[6]
                , (android.view.View) bindings[7]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[2]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used on the root so it no longer carries binding metadata.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag; setting it makes hasPendingBindings true until
            // executeBindings runs.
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
