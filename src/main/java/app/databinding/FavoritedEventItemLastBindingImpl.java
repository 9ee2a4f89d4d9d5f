/*
 * Fills FavoritedEventItemLastBinding from an inflated layout. mapBindings gathers the root and
 * the three id-tagged views into a 4-slot array, and the private constructor casts them into the
 * superclass fields. Nothing is bound, so executeBindings only clears the dirty flag set by
 * invalidateAll, and that is what makes hasPendingBindings return false.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

@SuppressWarnings("unchecked")
public class FavoritedEventItemLastBindingImpl extends FavoritedEventItemLastBinding {
	private long mDirtyFlags = -1L;
	public FavoritedEventItemLastBindingImpl(DataBindingComponent bindingComponent,
      View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds)
		);
	}

	private FavoritedEventItemLastBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
		// Arguments follow the superclass parameter order, not slot order: arrowIcon comes from
		// slot 2, and backgroundImage comes from slot 1, the slot of
		// R.id.backgroundContainerImage.
		super(bindingComponent, root, 0 
			, (android.widget.ImageView) bindings[2]
			, (android.widget.ImageView) bindings[1]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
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
		// Reports success for any variable id, although nothing is stored.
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
		sViewsWithIds.put(R.id.backgroundContainerImage, 1);
		sViewsWithIds.put(R.id.arrowIcon, 2);
		sViewsWithIds.put(R.id.seeMoreText, 3);
	}
}
