/*
 * Concrete binding for the team creation layout. A static table maps the included toolbar and
 * eleven id-bearing views to slots, and the constructor passes those slots to the abstract parent.
 * The dirty bits then only record whether the toolbar changed or everything needs refreshing.
 * There are no variables or expressions here; each refresh consists of running the included
 * toolbar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class CreateTeamFragmentBindingImpl extends CreateTeamFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    /**
     * The real layout root from slot 0; the inherited rootLayout field instead receives slot 3,
     * the view with id codeAndQrCodeLayout.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;
    private long dirtyFlags = -1L;

    static {
        // There are thirteen slots: 0 is the root, 1 is the included toolbar binding attached
        // under it, and 2 through 12 are the views looked up by id.
        includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        includedLayouts.setIncludes(0, new String[]{"layout_companion_toolbar"}, new int[]{1}, new int[]{R.layout.layout_companion_toolbar});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.refreshLayout, 2);
        viewsWithIds.put(R.id.codeAndQrCodeLayout, 3);
        viewsWithIds.put(R.id.teamCode, 4);
        viewsWithIds.put(R.id.qrCodeImage, 5);
        viewsWithIds.put(R.id.qrCodeDescription, 6);
        viewsWithIds.put(R.id.teamNameLayout, 7);
        viewsWithIds.put(R.id.teamLabel, 8);
        viewsWithIds.put(R.id.teamName, 9);
        viewsWithIds.put(R.id.teamList, 10);
        viewsWithIds.put(R.id.dissolveTeam, 11);
        viewsWithIds.put(R.id.submitTeam, 12);
    }

    public CreateTeamFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent c, @NonNull View root) {
        this(c, root, ViewDataBinding.mapBindings(c, root, 13, includedLayouts, viewsWithIds));
    }

    private CreateTeamFragmentBindingImpl(androidx.databinding.DataBindingComponent c, View root, Object[] bindings) {
        // The 1 reserves one observed field, slot 0, for the toolbar. Casts follow the parent
        // constructor's parameter order; for example bindings[11], the dissolveTeam view, becomes
        // dissolveTeamText.
        super(c, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2]
                , (de.mustafagercek.materialloadingbutton.LoadingButton) bindings[12]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[8]
                , (androidx.recyclerview.widget.RecyclerView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
                , (app.databinding.CompanionToolbarBinding) bindings[1]
        );
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings read on the root so the view's tag is free again.
        this.rootLayout2.setTag(null);
        setContainedBinding(companionToolbar);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the refresh-everything bit; bit 0x1 is reserved for toolbar changes.
            dirtyFlags = 2;
        }
        companionToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (companionToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private boolean onToolbarChanged(CompanionToolbarBinding companionToolbar, int fieldId) {
        // Only field id 0, meaning any change on the included binding, sets bit 0x1 and reports
        // the change; other ids leave the flags unchanged and return false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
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
        switch (localFieldId) {
            case 0 :
                return onToolbarChanged((CompanionToolbarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared under the lock before the toolbar runs, so a change arriving
            // during the run marks the binding dirty again instead of being lost.
            this.dirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(companionToolbar);
    }
    /* flag mapping
        flag 0 (0x1L): companionToolbar
        flag 1 (0x2L): null
    flag mapping end*/
}
