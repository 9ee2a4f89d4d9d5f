/*
 * Binds the profile editor layout's views and sets the background image from a
 * PlayerEditorViewModel. The constructor maps fourteen views, clears the tags of the root
 * container and backgroundImage, and calls invalidateAll for the first pass. setModel sets flag
 * 0x1 and invalidateAll sets 0x2. executeBindings snapshots and clears the flags under the lock;
 * if either bit is set, it reads the model's background resource and puts the matching drawable,
 * or none, into backgroundImage.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

import app.profile.PlayerEditorViewModel;
import androidx.databinding.adapters.ImageViewBindingAdapter;

public class FragmentProfileEditorBindingImpl extends FragmentProfileEditorBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings gets null here.
        sIncludes = null;
        // Slot 1 is absent from this table: backgroundImage is found by its binding tag rather
        // than by an id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profileEditorContainer, 2);
        sViewsWithIds.put(R.id.profileEditorBackgroundOverlay, 3);
        sViewsWithIds.put(R.id.profileEditorHeader, 4);
        sViewsWithIds.put(R.id.profileEditorInformation, 5);
        sViewsWithIds.put(R.id.profileNameHeader, 6);
        sViewsWithIds.put(R.id.profileNameContainer, 7);
        sViewsWithIds.put(R.id.profileNameEditInput, 8);
        sViewsWithIds.put(R.id.profileImageHeader, 9);
        sViewsWithIds.put(R.id.profileImage, 10);
        sViewsWithIds.put(R.id.chooseImageAction, 11);
        sViewsWithIds.put(R.id.cancelButton, 12);
        sViewsWithIds.put(R.id.confirmButton, 13);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout container;

    public FragmentProfileEditorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentProfileEditorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields: the model is a plain object whose changes are not watched, so only
        // setModel triggers a rebind.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[13]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.MyShapableImage) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        // Clears the tag that mapBindings used to locate this view, which is the one the binding
        // writes to.
        this.backgroundImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit; both it and the model bit 0x1 fall under the 0x3
                // mask in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the model variable
        if (2 == variableId) {
            setModel((PlayerEditorViewModel) variable);
        }
        else {
            // Unknown ids are refused, so the caller can tell the variable does not belong to this
            // layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable PlayerEditorViewModel Model) {
        // Stored before the flag is set under the lock, so executeBindings, which takes the same
        // lock first, picks up this model.
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // 2 is the model's binding id, the same one setVariable checks, so listeners on this
        // binding learn the model changed.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and reset under the lock, so a change that arrives mid-pass sets fresh
        // bits and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerEditorViewModel model = mModel;
        int modelGetBackgroundRes = 0;
        Drawable modelGetBackgroundResGetRootGetContextGetDrawableModelGetBackgroundRes = null;

        // Example: a null model gives resource 0, which skips getDrawable and yields null; a
        // nonzero id is resolved through the root view's context.
        if ((dirtyFlags & 0x3L) != 0) {



                    // read model.getBackgroundRes()
                    modelGetBackgroundRes = (model != null) ? model.getBackgroundRes() : 0;


                    // resolve the background resource against the root view's context
                    modelGetBackgroundResGetRootGetContextGetDrawableModelGetBackgroundRes = (modelGetBackgroundRes != 0) ? getRoot().getContext().getDrawable(modelGetBackgroundRes) : null;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs with a null drawable too, so a missing model or a zero resource clears whatever
            // image was shown.
            ImageViewBindingAdapter.setImageDrawable(this.backgroundImage, modelGetBackgroundResGetRootGetContextGetDrawableModelGetBackgroundRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
    flag 1 (0x2L): null
    flag mapping end*/
}
