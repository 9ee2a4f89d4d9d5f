/*
 * Binds store details to the store detail screen. Fourteen view ids map to slots 6 to 19, and the
 * top spacer layout is included into slot 5. Slots 1 to 4, absent from the map, hold the four
 * views that receive model data. setStoreDetails sets dirty bit 0x2, invalidateAll sets 0x4, and a
 * top spacer change sets 0x1. executeBindings reads the model's details when 0x2 or 0x4 is set,
 * writes name, address, distance and badge visibility, then rebinds the spacer.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventdetail.StoreDetails;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.store.StoreDetailViewModel;

public class StoreDetailBindingImpl extends StoreDetailBinding {

	@androidx.annotation.Nullable
	private static final ViewDataBinding.IncludedLayouts INCLUDES;

	private static final SparseIntArray VIEW_ID_MAP;

	static {
		INCLUDES = new ViewDataBinding.IncludedLayouts(20);
		// The top_spacer layout is included under the root at index 0, and its binding occupies
		// slot 5 of twenty.
		INCLUDES.setIncludes(0, new String[]{"top_spacer"}, new int[]{5}, new int[]{R.layout.top_spacer});
		VIEW_ID_MAP = new SparseIntArray();
		VIEW_ID_MAP.put(R.id.store_detail_close_action, 6);
		VIEW_ID_MAP.put(R.id.seperator, 7);
		VIEW_ID_MAP.put(R.id.store_detail_store_icon, 8);
		VIEW_ID_MAP.put(R.id.store_detail_map_icon, 9);
		VIEW_ID_MAP.put(R.id.mapView, 10);
		VIEW_ID_MAP.put(R.id.store_detail_action_container, 11);
		VIEW_ID_MAP.put(R.id.bottomBorder, 12);
		VIEW_ID_MAP.put(R.id.event_detail_call_action, 13);
		VIEW_ID_MAP.put(R.id.event_detail_directions_action, 14);
		VIEW_ID_MAP.put(R.id.event_detail_website_action, 15);
		VIEW_ID_MAP.put(R.id.event_detail_favorite_action, 16);
		VIEW_ID_MAP.put(R.id.store_detail_event_list, 17);
		VIEW_ID_MAP.put(R.id.store_detail_empty_events_message, 18);
		VIEW_ID_MAP.put(R.id.profileToastFragmentContainer, 19);
	}

	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	private long dirtyFlags = 0xFFFFFFFFFFFFFFFFL;

	public StoreDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, INCLUDES, VIEW_ID_MAP));
	}
	private StoreDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One observed local field, the top spacer binding as field 0. bindings[4] becomes
		// storeAddress, [3] distance, [2] storeName and [1] premiumBadge; these are the same four
		// views whose tags are cleared below.
		super(bindingComponent, root, 1
			, (android.view.View) bindings[12]
			, (com.misatix.winter_orb.features.common.ui.CustomImageTextButton) bindings[13]
			, (com.misatix.winter_orb.features.common.ui.CustomImageTextButton) bindings[14]
			, (com.misatix.winter_orb.features.common.ui.CustomImageTextButton) bindings[16]
			, (com.misatix.winter_orb.features.common.ui.CustomImageTextButton) bindings[15]
			, (com.google.android.gms.maps.MapView) bindings[10]
			, (android.widget.FrameLayout) bindings[19]
			, (android.view.View) bindings[7]
			, (android.view.View) bindings[11]
			, (android.widget.ImageButton) bindings[6]
			, (android.widget.TextView) bindings[18]
			, (androidx.recyclerview.widget.RecyclerView) bindings[17]
			, (android.widget.ImageView) bindings[9]
			, (android.widget.TextView) bindings[4]
			, (android.widget.TextView) bindings[3]
			, (android.widget.ImageView) bindings[8]
			, (android.widget.TextView) bindings[2]
			, (TopSpacerBaseBinding) bindings[5]
			, (android.widget.ImageView) bindings[1]
			);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.storeAddress.setTag(null);
		this.distance.setTag(null);
		this.storeName.setTag(null);
		// Makes this binding the container of the top spacer binding, so the spacer's rebind
		// requests go through this one.
		setContainedBinding(this.topSpacer);
		this.premiumBadge.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				dirtyFlags = 0x4L;
		}
		// Also invalidates the nested binding, so hasPendingBindings keeps reporting it until
		// executeBindingsOn has run.
		topSpacer.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		if (topSpacer.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
		boolean variableSet = true;
		// Id 2 routes to setStoreDetails. Other ids return false without touching the model.
		if (2 == variableId) {
			setStoreDetails((StoreDetailViewModel) variable);
		}
		else {
			variableSet = false;
		}
			return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onTopSpacerChanged((TopSpacerBaseBinding) object, fieldId);
		}
		return false;
	}
	private boolean onTopSpacerChanged(TopSpacerBaseBinding TopSpacer, int fieldId) {
		// Only fieldId 0 marks the spacer dirty with bit 0x1. Any other id returns false and
		// leaves the flags alone.
		if (fieldId == 0) {
			synchronized(this) {
					dirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setStoreDetails(@androidx.annotation.Nullable StoreDetailViewModel storeDetailsModel) {
		this.storeDetailsModel = storeDetailsModel;
		synchronized(this) {
			// The bit is set under the lock because executeBindings reads and clears the flags
			// under the same lock.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(2);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copying and then clearing under the lock means a change made while the pass runs sets a
		// fresh bit and gets its own pass instead of being lost.
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		StoreDetails storeDetailsModelDetails = null;
		boolean storeDetailsModelDetailsPremium = false;
		int storePremiumBadgeVisibilityStoreDetailStorePremiumBadgeBooleanVISIBLEStoreDetailStorePremiumBadgeBooleanGONE = 0;
		StoreDetailViewModel storeDetailsModel = this.storeDetailsModel;
		java.lang.String storeDetailsModelDetailsDistance = null;
		java.lang.String storeDetailsModelDetailsStoreName = null;
		java.lang.String storeDetail1String = null;

		// If the model or its details are null, every value keeps its default: the three texts are
		// set to null and premium stays false.
		if ((dirtyFlags & 0x6L) != 0) {

			if (storeDetailsModel != null) {
				// read storeDetailsModel.details
				storeDetailsModelDetails = storeDetailsModel.getDetails();
			}


			if (storeDetailsModelDetails != null) {
				// read storeDetailsModel.details.Premium
				storeDetailsModelDetailsPremium =  storeDetailsModelDetails.isPremium();
				// read storeDetailsModel.details.distance
				storeDetailsModelDetailsDistance =  storeDetailsModelDetails.getDistance();
				// read storeDetailsModel.details.storeName
				storeDetailsModelDetailsStoreName =  storeDetailsModelDetails.getStoreName();
				// read storeDetailsModel.details.storeAddress
				storeDetail1String =  storeDetailsModelDetails.getStoreAddress();
			}
		if((dirtyFlags & 0x6L) != 0) {
			if(storeDetailsModelDetailsPremium) {
					dirtyFlags |= 0x10L;
			}
			else {
					dirtyFlags |= 0x8L;
			}
		}
			// read storeDetailsModel.details.Premium ? View.VISIBLE : View.GONE
			storePremiumBadgeVisibilityStoreDetailStorePremiumBadgeBooleanVISIBLEStoreDetailStorePremiumBadgeBooleanGONE = ((storeDetailsModelDetailsPremium) ? (View.VISIBLE) : (View.GONE));
		}
		if ((dirtyFlags & 0x6L) != 0) {
			// Uses the same mask, so a spacer-only change with flags 0x1 leaves the texts and
			// badge as they were and only rebinds the spacer.
			TextViewBindingAdapter.setText(this.storeAddress, storeDetail1String);
			TextViewBindingAdapter.setText(this.distance, storeDetailsModelDetailsDistance);
			TextViewBindingAdapter.setText(this.storeName, storeDetailsModelDetailsStoreName);
			this.premiumBadge.setVisibility(storePremiumBadgeVisibilityStoreDetailStorePremiumBadgeBooleanVISIBLEStoreDetailStorePremiumBadgeBooleanGONE);
		}
		executeBindingsOn(topSpacer);
	}
}
