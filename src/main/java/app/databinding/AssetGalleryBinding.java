/*
 * Binds a background picker gallery: one close image takes its drawable from a
 * BackgroundPickerViewModel, and the other 23 views are only located and handed to
 * FragmentAssetGalleryBinding. The constructor maps 25 slots: slot 0 is the root frame, slot 1 the
 * close image found by its tag, and slots 2 to 24 views found by id. setModel, or setVariable with
 * id 2, stores the model, sets a dirty bit and requests a rebind. executeBindings then reads a
 * resource id from the model, resolves it to a drawable and sets it on the close image.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import com.misatix.winter_orb.R;
import app.minerel.background.BackgroundPickerViewModel;

public class AssetGalleryBinding extends FragmentAssetGalleryBinding  {

    /**
     * This layout has no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 2 to 24; slots 0 and 1 are located by their tags instead.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.assetGalleryContainer, 2);
        sViewsWithIds.put(R.id.assetGalleryBackgroundOverlay, 3);
        sViewsWithIds.put(R.id.assetGalleryBackButton, 4);
        sViewsWithIds.put(R.id.assetGalleryHeader, 5);
        sViewsWithIds.put(R.id.assetGalleryInformation, 6);
        sViewsWithIds.put(R.id.assetGalleryDefaultTitle, 7);
        sViewsWithIds.put(R.id.assetGalleryDivider, 8);
        sViewsWithIds.put(R.id.defaultList, 9);
        sViewsWithIds.put(R.id.assetGalleryPlanesWalkerTitle, 10);
        sViewsWithIds.put(R.id.assetGalleryDividerOne, 11);
        sViewsWithIds.put(R.id.planesWalkerList, 12);
        sViewsWithIds.put(R.id.assetGalleryLegendaryTitle, 13);
        sViewsWithIds.put(R.id.assetGalleryDividerTwo, 14);
        sViewsWithIds.put(R.id.legendaryCreaturesList, 15);
        sViewsWithIds.put(R.id.assetGalleryOthersTitle, 16);
        sViewsWithIds.put(R.id.assetGalleryDividerThree, 17);
        sViewsWithIds.put(R.id.othersList, 18);
        sViewsWithIds.put(R.id.assetGalleryLandsTitle, 19);
        sViewsWithIds.put(R.id.assetGalleryDividerFour, 20);
        sViewsWithIds.put(R.id.landsList, 21);
        sViewsWithIds.put(R.id.assetGalleryNoBackgroundTitle, 22);
        sViewsWithIds.put(R.id.assetGalleryDividerFive, 23);
        sViewsWithIds.put(R.id.noBackgroundList, 24);
    }
    /**
     * Bit 0x1 means a new model and 0x2 a full invalidation; the all-ones start is replaced by 0x2
     * when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public AssetGalleryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private AssetGalleryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked. The arguments follow the
        // base constructor's order, not slot order, so slot 1 appears second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            );
        // The close image's lookup tag is cleared once it has been mapped.
        this.closeImage.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, so the close image is set (to null)
        // even if no model is ever supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending model bit is dropped; the pass still reads
                // the model because it tests the mask 0x3, which includes 0x2.
                mDirtyFlags = 0x2L;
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
    public void setModel(@Nullable BackgroundPickerViewModel Model) {
        // The model is stored before the flag is set, so the pass scheduled below reads the new
        // model.
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property id 2, the same id that setVariable accepts for the model.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 2 is accepted; any other id leaves the binding unchanged and returns false.
        if (2 == variableId) {
            setModel((BackgroundPickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears the flags under the lock, so a setModel that arrives
            // during the pass sets a fresh bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one model even if setModel runs at the same time.
        BackgroundPickerViewModel model = this.model;
        // read model.getVersionTwoResourceId()
        int modelGetVersionTwoResourceId = 0;
        // read getRoot().getContext().getDrawable(model.getVersionTwoResourceId())
        Drawable getRootContextGetDrawableModelGetVersionTwoResourceId = null;

        // bit 0x1 marks a new model, bit 0x2 a full invalidation
        if ((dirtyFlags & 0x3L) != 0) {

                // A null model leaves the resource id at 0, and the drawable lookup is skipped
                // for that id.
                if (model != null) {
                    modelGetVersionTwoResourceId = model.getVersionTwoResourceId();
                }
                // A model that returns 0 is treated like a null model and gets no drawable; any
                // other id is resolved through the root view's context.
                if (modelGetVersionTwoResourceId != 0) {
                    getRootContextGetDrawableModelGetVersionTwoResourceId = getRoot().getContext().getDrawable(modelGetVersionTwoResourceId);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs even when the drawable is null, which clears the close image; for example,
            // setModel(null) leaves it without an image.
            ImageViewBindingAdapter.setImageDrawable(this.closeImage, getRootContextGetDrawableModelGetVersionTwoResourceId);
        }
    }
}
