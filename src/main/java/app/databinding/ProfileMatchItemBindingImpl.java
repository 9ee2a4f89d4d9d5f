/*
 * Builds a ProfileMatchItemBinding from an inflated row. Ten view ids map to slots 1 to 10 and the
 * root takes slot 0, so mapBindings fills an eleven-slot array that the private constructor casts
 * into the superclass fields. No variables are bound. The dirty flag is set by invalidateAll in
 * the constructor and cleared by the next executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class ProfileMatchItemBindingImpl extends ProfileMatchItemBinding {

	@androidx.annotation.Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES;

	private static final SparseIntArray VIEW_ID_MAP;

	static {
		INCLUDES = null;
		VIEW_ID_MAP = new SparseIntArray();
		VIEW_ID_MAP.put(R.id.backgroundContainerImage, 1);
		VIEW_ID_MAP.put(R.id.eventTitle, 2);
		VIEW_ID_MAP.put(R.id.playIcon, 3);
		// The view with id ranking fills slot 4, which the constructor passes as rankingText.
		// Likewise, eventDetailsTV in slot 10 becomes eventDetailsText.
		VIEW_ID_MAP.put(R.id.ranking, 4);
		VIEW_ID_MAP.put(R.id.menuSelectorIcon, 5);
		VIEW_ID_MAP.put(R.id.flagIcon, 6);
		VIEW_ID_MAP.put(R.id.rightPadding, 7);
		VIEW_ID_MAP.put(R.id.locationIcon, 8);
		VIEW_ID_MAP.put(R.id.eventStoreLocation, 9);
		VIEW_ID_MAP.put(R.id.eventDetailsTV, 10);
	}

	private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

	public ProfileMatchItemBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDES, VIEW_ID_MAP));
	}
	private ProfileMatchItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the superclass parameter order: slot 1 is backgroundContainerImage,
		// slot 0 is the root layout, and slots 10, 9 and 2 are the three event texts. A slot that
		// disagrees with VIEW_ID_MAP would throw ClassCastException or put the wrong view in a
		// field.
		super(bindingComponent, root, 0
			, (android.widget.ImageView) bindings[1]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (android.widget.TextView) bindings[10]
			, (android.widget.TextView) bindings[9]
			, (android.widget.TextView) bindings[2]
			, (android.widget.ImageView) bindings[6]
			, (android.widget.ImageView) bindings[8]
			, (android.widget.ImageView) bindings[5]
			, (android.widget.ImageView) bindings[3]
			, (android.widget.TextView) bindings[4]
			, (android.view.View) bindings[7]
			);
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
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
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			this.dirtyFlags = 0;
		}
	}
}
