/*
 * Binds a statistics layout made of labels and amounts for events played, match wins and most
 * played format, separated by guidelines, barriers and a bottom line. Eleven view ids map to slots
 * 1 to 11 and the root sits in slot 0, giving the twelve-slot array that the private constructor
 * casts into the superclass fields. No data is bound, so the dirty flag only records that a rebind
 * is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class EventStatsBindingImpl extends ProfileMatchFirstItemBinding {

	private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

	private static final SparseIntArray VIEW_ID_MAP;

	static {
		VIEW_ID_MAP = new SparseIntArray();
		VIEW_ID_MAP.put(R.id.separatorLineLeft, 1);
		VIEW_ID_MAP.put(R.id.separatorLineRight, 2);
		VIEW_ID_MAP.put(R.id.totalEventsPlayedText, 3);
		VIEW_ID_MAP.put(R.id.totalEventsAmountText, 4);
		VIEW_ID_MAP.put(R.id.totalMatchWinsText, 5);
		VIEW_ID_MAP.put(R.id.totalMatchWinsAmountText, 6);
		VIEW_ID_MAP.put(R.id.mostPlayedFormatText, 7);
		VIEW_ID_MAP.put(R.id.formatText, 8);
		VIEW_ID_MAP.put(R.id.inBetweenBarrier, 9);
		VIEW_ID_MAP.put(R.id.bottomBarrier, 10);
		VIEW_ID_MAP.put(R.id.bottomLine, 11);
	}

	private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

	public EventStatsBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, INCLUDES, VIEW_ID_MAP));
	}
	private EventStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The casts follow the map. separatorLineLeft and separatorLineRight in slots 1 and 2
		// become Guidelines, inBetweenBarrier in slot 9 and bottomBarrier in slot 10 become
		// Barriers, and slot 0 supplies the root layout.
		super(bindingComponent, root, 0
			, (androidx.constraintlayout.widget.Barrier) bindings[10]
			, (android.view.View) bindings[11]
			, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
			, (android.widget.TextView) bindings[8]
			, (androidx.constraintlayout.widget.Barrier) bindings[9]
			, (android.widget.TextView) bindings[7]
			, (androidx.constraintlayout.widget.Guideline) bindings[1]
			, (androidx.constraintlayout.widget.Guideline) bindings[2]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[3]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[5]
			);
		// rootLayout is the inherited field set from bindings[0] inside super, so this line can
		// only run after that call.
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
