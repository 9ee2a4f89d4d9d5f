/*
 * Declares typed references to the store detail screen's views. These are store name, address and
 * distance texts, a premium badge, call, directions, website and favorite buttons, a MapView, an
 * event list with an empty-events message, and a nested top spacer binding. It also holds the
 * StoreDetailViewModel that the subclass reads when binding, set through the abstract
 * setStoreDetails. Both inflate methods inflate activity_store_detail without a parent and cast
 * the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.common.ui.CustomImageTextButton;

import app.store.StoreDetailViewModel;

public abstract class StoreDetailBinding extends ViewDataBinding {

	public final View bottomBorder;

	public final CustomImageTextButton callButton;

	public final CustomImageTextButton directionsButton;

	@androidx.annotation.NonNull
	public final CustomImageTextButton favoriteButton;

	public final CustomImageTextButton websiteButton;

	public final MapView mapView;

	public final FrameLayout toastFragmentContainer;

	public final View separator;

	public final View storeDetailActionContainer;

	public final ImageButton closeButton;

	public final TextView emptyEventsMessage;

	public final RecyclerView eventList;

	public final ImageView mapIcon;

	@androidx.annotation.NonNull
	public final TextView storeAddress;

	@androidx.annotation.NonNull
	public final TextView distance;

	public final ImageView storeIcon;

	@androidx.annotation.NonNull
	public final TextView storeName;

	/**
	 * This is the binding of the included top spacer layout, not a view. Its root view is reached
	 * through its own getRoot.
	 */
	@androidx.annotation.NonNull
	public final TopSpacerBaseBinding topSpacer;

	public final ImageView premiumBadge;

	/**
	 * Null until setStoreDetails runs. It is protected so that the subclass's binding pass can
	 * read it and handle the null case.
	 */
	@androidx.annotation.Nullable
	protected StoreDetailViewModel storeDetailsModel;

	protected StoreDetailBinding( Object bindingComponent, View root, int localFieldCount, View bottomBorder, CustomImageTextButton callButton, CustomImageTextButton directionsButton, @androidx.annotation.NonNull CustomImageTextButton favoriteButton, CustomImageTextButton websiteButton, MapView mapView, FrameLayout toastFragmentContainer, View separator, View storeDetailActionContainer, ImageButton closeButton, TextView emptyEventsMessage, RecyclerView eventList, ImageView mapIcon, @androidx.annotation.NonNull TextView storeAddress, @androidx.annotation.NonNull TextView distance, ImageView storeIcon, @androidx.annotation.NonNull TextView storeName, @androidx.annotation.NonNull TopSpacerBaseBinding topSpacer, ImageView premiumBadge) {
		super(bindingComponent, root, localFieldCount);
		this.bottomBorder = bottomBorder;

		this.callButton = callButton;

		this.directionsButton = directionsButton;

		this.favoriteButton = favoriteButton;

		this.websiteButton = websiteButton;

		this.mapView = mapView;

		this.toastFragmentContainer = toastFragmentContainer;

		this.separator = separator;

		this.storeDetailActionContainer = storeDetailActionContainer;

		this.closeButton = closeButton;

		this.emptyEventsMessage = emptyEventsMessage;

		this.eventList = eventList;

		this.mapIcon = mapIcon;

		this.storeAddress = storeAddress;

		this.distance = distance;

		this.storeIcon = storeIcon;

		this.storeName = storeName;

		this.topSpacer = topSpacer;

		this.premiumBadge = premiumBadge;

	}

	/**
	 * The subclass stores the model in storeDetailsModel, marks it dirty and requests a rebind
	 * rather than binding at once.
	 */
	public abstract void setStoreDetails( StoreDetailViewModel storeDetailsModel);

	public static StoreDetailBinding inflate( @androidx.annotation.NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@androidx.annotation.NonNull
	public static StoreDetailBinding inflate( @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object bindingComponent) {
		// Passing a null parent with attachToRoot false returns the root detached. The caller then
		// sets it as content or adds it to a view group.
		return (StoreDetailBinding)inflateInternal(inflater, R.layout.activity_store_detail, null, false, bindingComponent);
	}
}
