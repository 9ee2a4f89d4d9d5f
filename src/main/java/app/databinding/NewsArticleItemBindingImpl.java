/*
 * Builds a NewsArticleItemBinding from an inflated article item. mapBindings collects the root and
 * seven id-mapped views into an 8-slot array, and the private constructor hands them to the
 * superclass in its parameter order. The root is then tagged back to this binding. No data is
 * bound: invalidateAll marks the binding dirty and schedules a rebind, and executeBindings only
 * clears that mark.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

@SuppressWarnings("unchecked")
public class NewsArticleItemBindingImpl extends NewsArticleItemBinding {
	private long mDirtyFlags = -1L;
	public NewsArticleItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds
			)
		);
	}

	private NewsArticleItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
		// Example of the slot-to-field mapping: R.id.authorIcon is slot 6 in the table below, cast
		// here to ShapeableImageView for authorIcon.
		super(bindingComponent, root, 0 
			, (com.google.android.material.imageview.ShapeableImageView) bindings[6]
			, (android.widget.TextView) bindings[7]
			, (android.widget.TextView) bindings[5]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (android.view.View) bindings[2]
			, (android.widget.TextView) bindings[4]
			, (android.widget.ImageView) bindings[1]
			, (android.widget.TextView) bindings[3]
			);

		rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		// requestRebind schedules executeBindings for a later frame rather than running it inline.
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
			mDirtyFlags = 0;
		}
	}
	@Override
	public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
		// Any variable id is reported as set while nothing is stored.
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
		sViewsWithIds.put(R.id.topImage, 1);
		sViewsWithIds.put(R.id.redBackgroundView, 2);
		sViewsWithIds.put(R.id.typeText, 3);
		sViewsWithIds.put(R.id.title, 4);
		sViewsWithIds.put(R.id.description, 5);
		sViewsWithIds.put(R.id.authorIcon, 6);
		sViewsWithIds.put(R.id.authorName, 7);
	}
}
