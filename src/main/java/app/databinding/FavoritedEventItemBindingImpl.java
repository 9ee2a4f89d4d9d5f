/*
 * Binds the views of a favorited-event list item, with no variables or observables. The public
 * constructor has mapBindings walk the inflated tree into a 10-slot array, with slot 0 holding the
 * container and slots 1 to 9 holding the views keyed by id in the static table. The private
 * constructor casts each slot into the superclass fields, in that superclass's parameter order.
 * invalidateAll sets a dirty bit and queues a rebind, and executeBindings only clears that bit
 * because there is nothing to write.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

@SuppressWarnings("unchecked")
public class FavoritedEventItemBindingImpl extends FavoritedEventItemBinding {
	/**
	 * Starts with every bit set, so the binding reports pending work from the moment it exists.
	 */
	private long mDirtyFlags = -1L;
	public FavoritedEventItemBindingImpl(DataBindingComponent bindingComponent,
      View root) {
		// 10 is the slot count: the root plus the nine ids registered in the static block.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds)
		);
	}

	private FavoritedEventItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
		super(bindingComponent, root, 0 
			, (android.widget.ImageView) bindings[1]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (android.widget.TextView) bindings[9]
			, (android.widget.ImageView) bindings[2]
			, (android.widget.TextView) bindings[8]
			, (android.widget.TextView) bindings[3]
			, (android.widget.ImageView) bindings[4]
			, (android.widget.ImageView) bindings[7]
			, (android.widget.ImageView) bindings[5]
			, (android.view.View) bindings[6]
			);

		// Removes the layout tag from the container; setRootTag then links the root view back to
		// this binding so it can be looked up from the view.
		container.setTag(null);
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
		sViewsWithIds.put(R.id.eventIcon, 2);
		sViewsWithIds.put(R.id.eventTitle, 3);
		sViewsWithIds.put(R.id.favoriteEventIcon, 4);
		sViewsWithIds.put(R.id.menuSelectorIcon, 5);
		sViewsWithIds.put(R.id.rightPadding, 6);
		sViewsWithIds.put(R.id.locationIcon, 7);
		sViewsWithIds.put(R.id.eventStoreLocation, 8);
		sViewsWithIds.put(R.id.eventDetailsTV, 9);
	}
}
