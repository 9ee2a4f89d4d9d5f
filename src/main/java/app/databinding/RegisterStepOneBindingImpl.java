/*
 * Builds the registration step one binding: mapBindings finds the root and seven views by id, the
 * constructor passes them to RegisterStepOneBinding in its parameter order, and a single dirty bit
 * is kept that executeBindings clears without writing to any view, since no data is bound here.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class RegisterStepOneBindingImpl extends RegisterStepOneBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The seven ids fill slots 1 to 7; slot 0 is the root ConstraintLayout, hence eight slots
        // below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.loginRegTextView, 1);
        sViewsWithIds.put(R.id.inputBirthDateLayout, 2);
        sViewsWithIds.put(R.id.inputBirthDate, 3);
        sViewsWithIds.put(R.id.selectCountryLayout, 4);
        sViewsWithIds.put(R.id.selectCountryText, 5);
        sViewsWithIds.put(R.id.selectCountry, 6);
        // The id continueBtn is stored in slot 7, which the constructor passes as continueButton.
        sViewsWithIds.put(R.id.continueBtn, 7);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public RegisterStepOneBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RegisterStepOneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to match the superclass: slot 7 goes first, the root from slot 0
        // second, and the CountryCodePicker from slot 6 sixth.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (com.rilixtech.widget.countrycodepicker.CountryCodePicker) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            );
        // rootLayout is the root view; its lookup tag is cleared before setRootTag tags it with
        // this binding for DataBindingUtil.getBinding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    protected void executeBindings() {
        // Only the bit is cleared; there are no expressions to evaluate or views to update.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
