/*
 * Binds the update profile screen: first and last name inputs with their layouts, an error text, a
 * submit button, a progress indicator over a dark overlay, and an included toolbar whose binding
 * fills slot 1. None of these views take bound data. The dirty flags only track a pending rebind,
 * with 0x2 set by invalidateAll and 0x1 by a toolbar change. executeBindings clears them and then
 * hands off to the toolbar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class UpdateAccountBindingImpl extends FragmentUpdateProfileBinding {

	private static final ViewDataBinding.IncludedLayouts INCLUDES;

	private static final SparseIntArray VIEW_ID_MAP;

	static {
		INCLUDES = new ViewDataBinding.IncludedLayouts(13);
		// The toolbar is included under the root at index 0 and its binding lands in slot 1 of
		// thirteen. Slots 2 to 12 come from the ids below.
		INCLUDES.setIncludes(0, new String[]{"layout_companion_toolbar"}, new int[]{1}, new int[]{R.layout.layout_companion_toolbar});
		VIEW_ID_MAP = new SparseIntArray();
		VIEW_ID_MAP.put(R.id.backgroundImage, 2);
		VIEW_ID_MAP.put(R.id.update_account_title, 3);
		VIEW_ID_MAP.put(R.id.update_account_subtext, 4);
		VIEW_ID_MAP.put(R.id.input_first_name_layout, 5);
		VIEW_ID_MAP.put(R.id.input_first_name, 6);
		VIEW_ID_MAP.put(R.id.input_last_name_layout, 7);
		VIEW_ID_MAP.put(R.id.input_last_name, 8);
		VIEW_ID_MAP.put(R.id.errorTextBox, 9);
		VIEW_ID_MAP.put(R.id.submit_button, 10);
		VIEW_ID_MAP.put(R.id.darkTransparentBackground, 11);
		VIEW_ID_MAP.put(R.id.floatingActionButtonProgressBar, 12);
	}

	private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

	public UpdateAccountBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_ID_MAP));
	}
	private UpdateAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One observed local field, the toolbar binding as id 0. bindings[0], the root
		// ConstraintLayout, is passed in and becomes the inherited rootLayout that is used right
		// after.
		super(bindingComponent, root, 1
			, (com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.TopScaleImageView) bindings[2]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
			, (android.widget.TextView) bindings[9]
			, (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[12]
			, (com.misatix.winter_orb.features.common.helpers.EditTextSoftKeyBoard) bindings[6]
			, (com.google.android.material.textfield.TextInputLayout) bindings[5]
			, (com.misatix.winter_orb.features.common.helpers.EditTextSoftKeyBoard) bindings[8]
			, (com.google.android.material.textfield.TextInputLayout) bindings[7]
			, (android.widget.Button) bindings[10]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[3]
			, (CompanionToolbarBinding) bindings[1]
			);
		this.rootLayout.setTag(null);
		// Makes this binding the container of the toolbar binding, so the toolbar's rebind
		// requests go through this one.
		setContainedBinding(this.companionToolbar);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 0x2L;
		}
		// hasPendingBindings stays true until both this binding and the toolbar have run.
		companionToolbar.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (companionToolbar.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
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
	private boolean onToolbarChanged(CompanionToolbarBinding Toolbar, int fieldId) {
		// fieldId 0 is the only change that sets bit 0x1. Other ids return false.
		if (fieldId == 0) {
			synchronized(this) {
					dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// The flags are cleared without being read, because no view here depends on them. The
			// toolbar still rebinds through executeBindingsOn, whichever bit was set.
			this.dirtyFlags = 0;
		}
		executeBindingsOn(companionToolbar);
	}
}
