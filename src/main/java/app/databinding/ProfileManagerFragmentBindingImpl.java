/*
 * Concrete binding for the profile manager layout, which evaluates one expression: the selected
 * profile's background resource is loaded as a drawable and shown in selectedProfileIcon.
 * setProfile, or setVariable with id 2, stores the model, sets a dirty bit and requests a rebind.
 * executeBindings later snapshots the bits, reads the model and updates the icon. All other views
 * are only located and exposed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.minerel.ui.ProfileSelectorViewModel;

import com.misatix.winter_orb.R;

public class ProfileManagerFragmentBindingImpl extends ProfileManagerFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    /**
     * The root FrameLayout from slot 0, kept privately because the parent declares no field for
     * it.
     */
    @NonNull
    private final android.widget.FrameLayout overlayContainer;
    private long dirtyFlags = -1L;

    static {
        includedLayouts = null;
        // Slots 2 to 17 come from ids and slot 0 is the root. Slot 1, selectedProfileIcon, has no
        // entry because mapBindings finds it by the binding tag the layout gives to views with
        // expressions.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.profileManagerContainer, 2);
        viewsWithIds.put(R.id.profileManagerBackgroundOverlay, 3);
        viewsWithIds.put(R.id.backButton, 4);
        viewsWithIds.put(R.id.closeButton, 5);
        viewsWithIds.put(R.id.profileManagerDetailsLabel, 6);
        viewsWithIds.put(R.id.selectedProfileImage, 7);
        viewsWithIds.put(R.id.selectProfiledName, 8);
        viewsWithIds.put(R.id.selectedProfileNameText, 9);
        viewsWithIds.put(R.id.editSelectedProfileAction, 10);
        viewsWithIds.put(R.id.profileMinimizeControlSwitch, 11);
        viewsWithIds.put(R.id.profileMinimizeControlLabel, 12);
        viewsWithIds.put(R.id.profileMinimizeControlSubLabel, 13);
        viewsWithIds.put(R.id.profileManagerListActionContainer, 14);
        viewsWithIds.put(R.id.profileManagerStackedCheckIcon, 15);
        viewsWithIds.put(R.id.profileManagerAddProfileIcon, 16);
        viewsWithIds.put(R.id.profileManagerList, 17);
    }

    public ProfileManagerFragmentBindingImpl(@NonNull androidx.databinding.DataBindingComponent c, @NonNull View root) {
        this(c, root, ViewDataBinding.mapBindings(c, root, 18, includedLayouts, viewsWithIds));
    }

    private ProfileManagerFragmentBindingImpl(androidx.databinding.DataBindingComponent c, View root, Object[] bindings) {
        // Zero observed fields: the view model is a plain variable, so changes inside it trigger
        // no rebind; only setProfile does.
        super(c, root, 0
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
                , (android.widget.TextView) bindings[6]
                , (androidx.recyclerview.widget.RecyclerView) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.widget.ImageView) bindings[15]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (androidx.appcompat.widget.SwitchCompat) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[7]
                , (android.widget.TextView) bindings[9]
        );
        this.overlayContainer = (android.widget.FrameLayout) bindings[0];
        this.overlayContainer.setTag(null);
        // Clears the binding tag mapBindings used to find this view.
        this.selectedProfileIcon.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 is the refresh-all bit; bit 0x1 marks a new profile.
            dirtyFlags = 2;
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
    public void setProfile(@Nullable ProfileSelectorViewModel Profile) {
        // The model is stored before the dirty bit is set, so a rebind that runs right after sees
        // the new value.
        this.mProfileItem = Profile;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 2, the same id setVariable accepts, then schedules
        // executeBindings.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted; any other id returns false so the caller knows it was not bound.
        if (2 == variableId) {
            setProfile((ProfileSelectorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copy and clear under the lock: a setProfile that lands while bindings run sets the
            // bit again and schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileSelectorViewModel profileItem = mProfileItem;
        int profileItemBackgroundResource = 0;
        android.graphics.drawable.Drawable profileItemGetBackgroundResourceGetContext = null;

        // 0x3 covers both bits. Right after construction the flags are 2, and 2 & 3 = 2, so the
        // block runs; with no profile the resource stays 0, the drawable stays null and the icon
        // is cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (profileItem != null) {
                    // read profile.backgroundResource
                    profileItemBackgroundResource = profileItem.getBackgroundResource();
                }


                // load the drawable through the root view's context
                if (profileItemBackgroundResource != 0) {
                    // Skipped for 0, which is never a valid resource id; getDrawable throws for
                    // ids it cannot resolve.
                    profileItemGetBackgroundResourceGetContext = getRoot().getContext().getDrawable(profileItemBackgroundResource);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Called with null when there is no profile or no resource, which removes any previous
            // image.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.selectedProfileIcon, profileItemGetBackgroundResourceGetContext);
        }
    }
    /* flag mapping
        flag 0 (0x1L): profile
        flag 1 (0x2L): null
    flag mapping end*/
}
