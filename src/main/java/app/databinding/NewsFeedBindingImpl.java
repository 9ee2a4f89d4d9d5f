/*
 * Fills NewsFeedBinding from an inflated view. mapBindings returns a 4-slot array with the
 * ConstraintLayout root at slot 0 and the header, button and feed at slots 1 to 3, per the id
 * table. The root goes into a private field because the superclass has no place for it. No data is
 * bound; invalidateAll and executeBindings only set and clear a dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

@SuppressWarnings("unchecked")
public class NewsFeedBindingImpl extends NewsFeedBinding {
	private final ConstraintLayout rootLayout;
	private long mDirtyFlags = -1L;
	public NewsFeedBindingImpl(DataBindingComponent bindingComponent,
      View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds
			)
		);
	}

	private NewsFeedBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
		super(bindingComponent, root, 0 
			, (com.google.android.material.button.MaterialButton) bindings[2]
			, (androidx.recyclerview.widget.RecyclerView) bindings[3]
			, (android.widget.TextView) bindings[1]
			);
		// Assigned after super because a Java constructor cannot touch its own fields before the
		// superclass call; it has to come before the setTag call below.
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
			mDirtyFlags = 0;
		}
	}
	@Override
	public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
		// Returns true for every variable id, though nothing is kept.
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
		sViewsWithIds.put(R.id.newsHeader, 1);
		sViewsWithIds.put(R.id.callToActionButton, 2);
		sViewsWithIds.put(R.id.newsArticleFeed, 3);
	}
}
