/*
 * Connects the coin-flip views to a CoinFlipViewModel, showing the heads and tails counters as
 * text and the coin image as a drawable. setModel stores the model and sets a dirty bit. Listeners
 * registered on the model's two ObservableInt counters set their own bits when the counts change.
 * executeBindings then takes and clears the bits and refreshes only the views those bits affect.
 * Each pass that re-reads a counter also re-registers its listener, so replacing the model moves
 * the listeners onto the new counters.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.misatix.winter_orb.R;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FlipperFragmentBindingImpl extends FlipperFragmentBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts. The map gives slots 4 to 17 to views with ids, while
        // slots 0 to 3 hold the root and the three views that carry binding expressions.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flipperConstraintLayout, 4);
        sViewsWithIds.put(R.id.flipperBackgroundOverlay, 5);
        sViewsWithIds.put(R.id.backButton, 6);
        sViewsWithIds.put(R.id.closeButton, 7);
        sViewsWithIds.put(R.id.title, 8);
        sViewsWithIds.put(R.id.flipperImageView, 9);
        sViewsWithIds.put(R.id.actionsContainer, 10);
        sViewsWithIds.put(R.id.headsTitle, 11);
        sViewsWithIds.put(R.id.headsImage, 12);
        sViewsWithIds.put(R.id.tailsTitle, 13);
        sViewsWithIds.put(R.id.tailsImage, 14);
        sViewsWithIds.put(R.id.flipCoinAction, 15);
        sViewsWithIds.put(R.id.guideline, 16);
        sViewsWithIds.put(R.id.clearFlipsAction, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public FlipperFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private FlipperFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves slot 0 for the heads counter and slot 1 for the tails
        // counter. These are the indices used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.Button) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.Button) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            );
        // Views with binding expressions have their binding tags cleared. The root FrameLayout is
        // kept in a private field because the base class has no field for it.
        this.coinImage.setTag(null);
        this.headsCount.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tailsCount.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit 0x8 and schedules the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 2 is the model. Any other id is refused with false, and nothing is stored.
        if (2 == variableId) {
            setModel((coinflip.CoinFlipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x4, which every mask in executeBindings includes, so all three views refresh.
     * notifyPropertyChanged(2) then tells observers of this binding that the model changed.
     */
    public void setModel(@Nullable coinflip.CoinFlipViewModel Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the heads counter and slot 1 the tails counter, as registered in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeHeadsCount((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeTailsCount((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeadsCount(androidx.databinding.ObservableInt ModelHeadsCount, int fieldId) {
        // Only field id 0 from the counter sets bit 0x1; the tails handler does the same with 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTailsCount(androidx.databinding.ObservableInt ModelTailsCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A change arriving while the views are
        // updated therefore sets a new bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The whole pass works from one read of the model field.
        coinflip.CoinFlipViewModel model = this.model;
        java.lang.String modelTailsCountJavaLangObjectNullCountKu32StringValue = null;
        java.lang.String modelHeadsCountJavaLangObjectNullCountKu32StringValue = null;
        android.graphics.drawable.Drawable modelCoinImageResIdRootGetContextGetDrawableCoinImageResIdRootGetContextGetDrawableAndroidxDatabindingViewDataBindingSafeUnboxIntModelCoinImageResIdJavaLangObjectNullInt0 = null;
        androidx.databinding.ObservableInt modelTailsCount = null;
        androidx.databinding.ObservableInt modelHeadsCount = null;
        int modelTailsCountJavaLangObjectNullCountKu32 = 0;
        int modelHeadsCountJavaLangObjectNullCountKu32 = 0;
        int modelCoinImageResId = 0;

        // Each mask combines the bits its value depends on. 0xd is heads (0x1), model (0x4) and
        // full (0x8); 0xe is tails (0x2), model and full; 0xc is model and full only. For example,
        // after the heads counter changes, dirtyFlags is 0x1, so only the 0xd block runs and only
        // headsCount is rewritten.
        if ((dirtyFlags & 0xfL) != 0) {
                if((dirtyFlags & 0xdL) != 0) {
                    if (model != null) {
                        // read model.headsCount
                        modelHeadsCount = model.getHeadsCount();
                    }
                    // Re-registers slot 0 on the current counter, dropping the listener on any
                    // earlier counter. A null counter leaves the slot unregistered.
                    updateRegistration(0, modelHeadsCount);
                    // With no model or no counter, the int stays 0 and the text shown is "0".
                    if (modelHeadsCount != null) {
                        // read model.headsCount.get()
                        modelHeadsCountJavaLangObjectNullCountKu32 = modelHeadsCount.get();
                    }
                    // read String.valueOf(model.headsCount.get())
                    modelHeadsCountJavaLangObjectNullCountKu32StringValue = java.lang.String.valueOf(modelHeadsCountJavaLangObjectNullCountKu32);
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if (model != null) {
                        // read model.tailsCount
                        modelTailsCount = model.getTailsCount();
                    }
                    updateRegistration(1, modelTailsCount);
                    if (modelTailsCount != null) {
                        // read model.tailsCount.get()
                        modelTailsCountJavaLangObjectNullCountKu32 = modelTailsCount.get();
                    }
                    // read String.valueOf(model.tailsCount.get())
                    modelTailsCountJavaLangObjectNullCountKu32StringValue = java.lang.String.valueOf(modelTailsCountJavaLangObjectNullCountKu32);
                }
                // The image id is not observed, so a new id alone does not redraw the coin. It is
                // re-read only when a new model is set or a full rebind runs.
                if((dirtyFlags & 0xcL) != 0) {
                    if (model != null) {
                        // read model.coinImageResId
                        modelCoinImageResId = model.getCoinImageResId();
                    }
                    // modelCoinImageResId is still 0 here when model is null, and the lookup is skipped.
                    modelCoinImageResIdRootGetContextGetDrawableCoinImageResIdRootGetContextGetDrawableAndroidxDatabindingViewDataBindingSafeUnboxIntModelCoinImageResIdJavaLangObjectNullInt0 = (modelCoinImageResId != 0) ? getRoot().getContext().getDrawable(modelCoinImageResId) : null;
                }
        }
        // Each view is written only when its mask matches. A null drawable clears the coin image.
        if ((dirtyFlags & 0xcL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.coinImage, modelCoinImageResIdRootGetContextGetDrawableCoinImageResIdRootGetContextGetDrawableAndroidxDatabindingViewDataBindingSafeUnboxIntModelCoinImageResIdJavaLangObjectNullInt0);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.headsCount, modelHeadsCountJavaLangObjectNullCountKu32StringValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.tailsCount, modelTailsCountJavaLangObjectNullCountKu32StringValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model.headsCount
        flag 1 (0x2L): model.tailsCount
        flag 2 (0x4L): model
        flag 3 (0x8L): null
    flag mapping end*/
}
