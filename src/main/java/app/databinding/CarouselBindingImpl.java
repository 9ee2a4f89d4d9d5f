/*
 * Fills a CarouselBinding from a layout whose root is a ConstraintLayout. It looks up four child
 * views by id into a five-slot array and passes them to the superclass. It has no variables or
 * observed fields, so rebinding only clears the one-bit dirty flag that invalidateAll sets and
 * executeBindings resets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class CarouselBindingImpl extends CarouselBinding {

	@androidx.annotation.Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES;

	private static final SparseIntArray VIEW_ID_MAP;

	static {
		INCLUDES = null;
		VIEW_ID_MAP = new SparseIntArray();
		VIEW_ID_MAP.put(R.id.carousel, 1);
		VIEW_ID_MAP.put(R.id.indicatorOne, 2);
		VIEW_ID_MAP.put(R.id.indicatorTwo, 3);
		// indicatorTwo gets slot 3 and indicatorThree gets slot 4. The constructor therefore
		// passes bindings[4] as indicatorThree and bindings[3] as indicatorTwo.
		VIEW_ID_MAP.put(R.id.indicatorThree, 4);
	}

	@androidx.annotation.NonNull
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

	public CarouselBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_MAP));
	}
	private CarouselBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The 0 is the count of observed local fields. None are registered, which is why
		// onFieldChange has no cases.
		super(bindingComponent, root, 0
			, (androidx.viewpager2.widget.ViewPager2) bindings[1]
			, (android.widget.ImageView) bindings[2]
			, (android.widget.ImageView) bindings[4]
			, (android.widget.ImageView) bindings[3]
			);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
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
