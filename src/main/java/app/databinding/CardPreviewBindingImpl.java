/*
 * Turns an inflated card preview layout into typed view references and binds no variables, so its
 * binding pass only clears a pending flag. The static map gives each view id a slot index. The
 * public constructor has mapBindings fill a nine-slot array from the root, and the private
 * constructor casts those slots into the superclass fields. It then tags the root and calls
 * invalidateAll, which marks a rebind that executeBindings later settles.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class CardPreviewBindingImpl extends FragmentCardPreviewBinding {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES;

	@Nullable
	private static final SparseIntArray VIEW_ID_MAP;

	static {
		INCLUDES = null;
		// Slot 0 is the root layout and the eight ids take slots 1 to 8, which is why mapBindings
		// is asked for nine entries.
		VIEW_ID_MAP = new SparseIntArray();
		VIEW_ID_MAP.put(R.id.cardPreviewBackground, 1);
		VIEW_ID_MAP.put(R.id.closeCardPreviewButton, 2);
		VIEW_ID_MAP.put(R.id.cardPreviewTitle, 3);
		VIEW_ID_MAP.put(R.id.topGuideline, 4);
		VIEW_ID_MAP.put(R.id.bottomGuideLine, 5);
		VIEW_ID_MAP.put(R.id.cardPreviewCard, 6);
		VIEW_ID_MAP.put(R.id.viewCardGalleryButton, 7);
		VIEW_ID_MAP.put(R.id.releaseDateTextView, 8);
	}

	@NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	/**
	 * Starts with every bit set. invalidateAll in the constructor narrows it to the single bit
	 * 0x1, and executeBindings resets it to 0.
	 */
	private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

	public CardPreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_ID_MAP));
	}
	private CardPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Each cast must agree with VIEW_ID_MAP: bindings[5] is the view with id bottomGuideLine
		// and bindings[4] is topGuideline. The argument order follows the superclass constructor,
		// not slot order.
		super(bindingComponent, root, 0
			, (androidx.constraintlayout.widget.Guideline) bindings[5]
			, (com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.TopScaleImageView) bindings[1]
			, (android.widget.ImageView) bindings[6]
			, (android.widget.ImageView) bindings[3]
			, (android.widget.ImageView) bindings[2]
			, (android.widget.TextView) bindings[8]
			, (androidx.constraintlayout.widget.Guideline) bindings[4]
			, (com.google.android.material.button.MaterialButton) bindings[7]
			);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		// Clears the tag the root carried so mapBindings could find it. setRootTag then ties the
		// root view to this binding.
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
			// Returns true from construction until executeBindings runs, because invalidateAll is
			// the only method here that sets a nonzero value.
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
