/*
 * Builds a NorbeNixDetailBinding from an inflated detail view. mapBindings places the
 * ConstraintLayout root at slot 0 and the seven id-mapped views at slots 1 to 7. The private
 * constructor passes those views to the superclass in its parameter order and keeps the root in a
 * private field. With no variables or observables, executeBindings only clears the dirty flag that
 * invalidateAll sets and hasPendingBindings reads.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

@SuppressWarnings("unchecked")
public class NorbeNixDetailBindingImpl extends NorbeNixDetailBinding {
	private final ConstraintLayout rootLayout;
	private long mDirtyFlags = -1L;
	public NorbeNixDetailBindingImpl(DataBindingComponent bindingComponent,
      View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds
			)
		);
	}

	private NorbeNixDetailBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
		// Slot order differs from argument order: questBulletList is the first argument but comes
		// from slot 3, and norbeNixDescriptionBold is slot 1.
		super(bindingComponent, root, 0 
			, (androidx.recyclerview.widget.RecyclerView) bindings[3]
			, (android.widget.ImageView) bindings[7]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[1]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[2]
			);
		// Kept here because the superclass exposes no root field.
		rootLayout = (ConstraintLayout) bindings[0];

		rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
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
	protected void executeBindings() {
		synchronized(this) {
			// Clearing the flags is the whole binding pass; afterwards hasPendingBindings returns
			// false until the next invalidateAll.
			mDirtyFlags = 0;
		}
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

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final android.util.SparseIntArray sViewsWithIds;
	static {
		sIncludes = null;
		sViewsWithIds = new android.util.SparseIntArray();
		sViewsWithIds.put(R.id.norbeNixDescriptionBold, 1);
		sViewsWithIds.put(R.id.norbeNixDescriptionReward, 2);
		sViewsWithIds.put(R.id.questBulletList, 3);
		sViewsWithIds.put(R.id.norbeNixDescriptionExtra, 4);
		sViewsWithIds.put(R.id.norbeNixDescriptionAction, 5);
		sViewsWithIds.put(R.id.norbeNixDescriptionActionText, 6);
		sViewsWithIds.put(R.id.norbeNixCompletedActionIcon, 7);
	}
}
