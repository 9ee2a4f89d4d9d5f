/*
 * Binds the options screen to an OptionsViewModel and to seven included button rows. mapBindings
 * fills fifteen slots, the constructor hands them to the base class and registers each include as
 * a child binding, and a long of dirty bits records what changed: 0x1 to 0x40 for the seven
 * includes, 0x80 for the model and 0x100 for a full invalidation. executeBindings snapshots and
 * clears those bits under the lock, updates the header image when the model or a full invalidation
 * is pending, then runs each include's pending pass so the rows refresh together with the parent.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import app.chapterlist.OptionsViewModel;

import com.misatix.winter_orb.R;

public class MineRelOptionsFragmentBindingImpl extends MineRelOptionsFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fifteen slots cover the root, the container, the header image, seven includes and five
        // views found by id; the seven life_tracker_options_buttons includes sit inside slot 1 and
        // land in slots 3 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(1,
            new String[] {"life_tracker_options_buttons", "life_tracker_options_buttons", "life_tracker_options_buttons", "life_tracker_options_buttons", "life_tracker_options_buttons", "life_tracker_options_buttons", "life_tracker_options_buttons"},
            new int[] {3, 4, 5, 6, 7, 8, 9},
            new int[] {R.layout.life_tracker_options_buttons, R.layout.life_tracker_options_buttons, R.layout.life_tracker_options_buttons, R.layout.life_tracker_options_buttons, R.layout.life_tracker_options_buttons, R.layout.life_tracker_options_buttons, R.layout.life_tracker_options_buttons});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 10 to 14 come from ids; slot 2, the header image, has no id entry and is located
        // by the tag it carries, which is why its tag is cleared in the constructor.
        sViewsWithIds.put(R.id.backgroundOverlayOptions, 10);
        sViewsWithIds.put(R.id.optionsFloatBtn, 11);
        sViewsWithIds.put(R.id.optionsMenuHeader, 12);
        sViewsWithIds.put(R.id.optionsSeparator, 13);
        sViewsWithIds.put(R.id.guideline, 14);
    }
    // views
    private final android.widget.FrameLayout rootLayout;
    private long mDirtyFlags = -1L;

    public MineRelOptionsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private MineRelOptionsFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 reserves one observed local field per include, matching ids 0 to 6 in
        // onFieldChange. Slots are not in field order: first is slot 9, second 8, third 7, fourth
        // 5, fifth 3, sixth 6 and seventh 4, so a row's name does not tell its slot.
        super(bindingComponent, root, 7
            , (ImageTextBinding) bindings[9]
            , (ImageTextBinding) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (ImageTextBinding) bindings[7]
            , (ImageTextBinding) bindings[5]
            , (ImageTextBinding) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[13]
            , (ImageTextBinding) bindings[6]
            , (ImageTextBinding) bindings[4]
            );
        // setContainedBinding makes this binding the parent of each include, so a rebind requested
        // by a row is routed through this binding and run inside its executeBindings.
        setContainedBinding(this.optionButtonsFirst);
        setContainedBinding(this.optionButtonsSecond);
        setContainedBinding(this.optionButtonsThird);
        setContainedBinding(this.optionButtonsFourth);
        setContainedBinding(this.optionButtonsFifth);
        // The root FrameLayout has no base-class field, so it is kept here; clearing tags on the
        // root, header image and container removes the markers used to locate them.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.optionsHeaderImage.setTag(null);
        this.optionsContainer.setTag(null);
        setContainedBinding(this.optionButtonsSixth);
        setContainedBinding(this.optionButtonsSeventh);
        // Runs last so every include is already registered as a child when invalidateAll
        // invalidates it, and its rebind request goes through this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked first; otherwise any include with pending work makes the whole
        // screen pending, so a change only in the fourth row still reports true.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (optionButtonsFifth.hasPendingBindings()) {
            return true;
        }
        if (optionButtonsSeventh.hasPendingBindings()) {
            return true;
        }
        if (optionButtonsFourth.hasPendingBindings()) {
            return true;
        }
        if (optionButtonsSixth.hasPendingBindings()) {
            return true;
        }
        if (optionButtonsThird.hasPendingBindings()) {
            return true;
        }
        if (optionButtonsSecond.hasPendingBindings()) {
            return true;
        }
        if (optionButtonsFirst.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR drops any include or model bits, since 0x100 alone
                // makes executeBindings redo the header (0x100 & 0x180 is nonzero) and every
                // include is invalidated below.
                mDirtyFlags = 0x100L;
        }
        optionButtonsFifth.invalidateAll();
        optionButtonsSeventh.invalidateAll();
        optionButtonsFourth.invalidateAll();
        optionButtonsSixth.invalidateAll();
        optionButtonsThird.invalidateAll();
        optionButtonsSecond.invalidateAll();
        optionButtonsFirst.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (2 == variableId) {
            setViewModel((OptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the include's observed slot, 0 for first through 6 for seventh; any
        // other id returns false and requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onOptionButtonsFirstChanged((ImageTextBinding) object, fieldId);
            case 1 :
                return onOptionButtonsSecondChanged((ImageTextBinding) object, fieldId);
            case 2 :
                return onOptionButtonsThirdChanged((ImageTextBinding) object, fieldId);
            case 3 :
                return onOptionButtonsFourthChanged((ImageTextBinding) object, fieldId);
            case 4 :
                return onOptionButtonsFifthChanged((ImageTextBinding) object, fieldId);
            case 5 :
                return onOptionButtonsSixthChanged((ImageTextBinding) object, fieldId);
            case 6 :
                return onOptionButtonsSeventhChanged((ImageTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onOptionButtonsFirstChanged(ImageTextBinding OptionButtonsFirst, int fieldId) {
        // Only fieldId 0 marks the row's bit and returns true, which makes the library schedule a
        // rebind; any other field id is ignored. The six handlers below repeat this with bits 0x2
        // to 0x40.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onOptionButtonsSecondChanged(ImageTextBinding OptionButtonsSecond, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onOptionButtonsThirdChanged(ImageTextBinding OptionButtonsThird, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onOptionButtonsFourthChanged(ImageTextBinding OptionButtonsFourth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onOptionButtonsFifthChanged(ImageTextBinding OptionButtonsFifth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onOptionButtonsSixthChanged(ImageTextBinding OptionButtonsSixth, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onOptionButtonsSeventhChanged(ImageTextBinding OptionButtonsSeventh, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(OptionsViewModel ViewModel) {
        // The model is stored before the bit is set, so a pass that sees 0x80 reads the new model;
        // notifyPropertyChanged(2) informs callbacks registered on this binding, and requestRebind
        // schedules the pass. A null model is accepted and leads to the header image being
        // cleared.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OptionsViewModel viewModel = mViewModel;
        int viewModelBackgroundRes = 0;
        Drawable ImageViewAndroidDrawableOptionsHeaderImageandroidDrawableF = null;

        // Mask 0x180 joins the model bit and the full-invalidation bit. Example: after
        // setViewModel the bits are 0x80, and 0x80 & 0x180 is nonzero, so the header is
        // recomputed; after only a third-row change the bits are 0x4, the result is 0 and the
        // header is left alone.
        if ((dirtyFlags & 0x180L) != 0) {
                // read viewModel.backgroundRes
                viewModelBackgroundRes = (viewModel != null) ? viewModel.getBackgroundRes() : 0;
                // the drawable is loaded through the root view's context
                ImageViewAndroidDrawableOptionsHeaderImageandroidDrawableF = (viewModelBackgroundRes != 0) ? getRoot().getContext().getDrawable(viewModelBackgroundRes) : null;
        }
        // A resource value of 0, which a null model also yields, gives a null drawable and clears
        // the header image; a nonzero id that names no drawable makes getDrawable throw
        // Resources.NotFoundException.
        if ((dirtyFlags & 0x180L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(optionsHeaderImage, ImageViewAndroidDrawableOptionsHeaderImageandroidDrawableF);
        }
        // Each include gets its pass here whatever bits were set; executeBindingsOn does nothing
        // for a row whose hasPendingBindings is false.
        ViewDataBinding.executeBindingsOn(this.optionButtonsFifth);
        ViewDataBinding.executeBindingsOn(this.optionButtonsSeventh);
        ViewDataBinding.executeBindingsOn(this.optionButtonsFourth);
        ViewDataBinding.executeBindingsOn(this.optionButtonsSixth);
        ViewDataBinding.executeBindingsOn(this.optionButtonsThird);
        ViewDataBinding.executeBindingsOn(this.optionButtonsSecond);
        ViewDataBinding.executeBindingsOn(this.optionButtonsFirst);
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): optionButtonsFirst
        flag 1 (0x2L): optionButtonsSecond
        flag 2 (0x4L): optionButtonsThird
        flag 3 (0x8L): optionButtonsFourth
        flag 4 (0x10L): optionButtonsFifth
        flag 5 (0x20L): optionButtonsSixth
        flag 6 (0x40L): optionButtonsSeventh
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): null
    flag mapping end*/
}
