/*
 * Declares final typed references to every view in the profile match item layout: event title,
 * store location, details and ranking texts, several icons, a background image and a right padding
 * view. Subclasses fill the fields once through the protected constructor. The static inflate
 * methods inflate profile_match_item, optionally into a parent, and cast the result back to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public abstract class ProfileMatchItemBinding extends ViewDataBinding {

	@androidx.annotation.NonNull
	public final ImageView backgroundContainerImage;

	@androidx.annotation.NonNull
	public final ConstraintLayout rootLayout;

	@androidx.annotation.NonNull
	public final TextView eventDetailsText;

	@androidx.annotation.NonNull
	public final TextView eventStoreLocation;

	@androidx.annotation.NonNull
	public final TextView eventTitle;

	@androidx.annotation.NonNull
	public final ImageView flagIcon;

	@androidx.annotation.NonNull
	public final ImageView locationIcon;

	@androidx.annotation.NonNull
	public final ImageView menuSelectorIcon;

	@androidx.annotation.NonNull
	public final ImageView playIcon;

	@androidx.annotation.NonNull
	public final TextView rankingText;

	@androidx.annotation.NonNull
	public final View rightPadding;

	/**
	 * Each argument is stored in the field of the same name. localFieldCount goes to
	 * ViewDataBinding and fixes how many observable fields the binding can watch.
	 */
	protected ProfileMatchItemBinding( Object bindingComponent, View root, int localFieldCount, @androidx.annotation.NonNull ImageView backgroundContainerImage, @androidx.annotation.NonNull ConstraintLayout rootLayout, @androidx.annotation.NonNull TextView eventDetailsText, @androidx.annotation.NonNull TextView eventStoreLocation, @androidx.annotation.NonNull TextView eventTitle, @androidx.annotation.NonNull ImageView flagIcon, @androidx.annotation.NonNull ImageView locationIcon, @androidx.annotation.NonNull ImageView menuSelectorIcon, @androidx.annotation.NonNull ImageView playIcon, @androidx.annotation.NonNull TextView rankingText, @androidx.annotation.NonNull View rightPadding) {
		super(bindingComponent, root, localFieldCount);
		this.backgroundContainerImage = backgroundContainerImage;

		this.rootLayout = rootLayout;

		this.eventDetailsText = eventDetailsText;

		this.eventStoreLocation = eventStoreLocation;

		this.eventTitle = eventTitle;

		this.flagIcon = flagIcon;

		this.locationIcon = locationIcon;

		this.menuSelectorIcon = menuSelectorIcon;

		this.playIcon = playIcon;

		this.rankingText = rankingText;

		this.rightPadding = rightPadding;

	}

	/**
	 * The result of getDefaultComponent is passed on as the binding component. root
	 * may be null, and with attachToRoot true the inflated view is added to root.
	 */
	public static ProfileMatchItemBinding inflate( @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@androidx.annotation.NonNull
	public static ProfileMatchItemBinding inflate( @androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object bindingComponent) {
		// root and attachToRoot go straight to inflateInternal. With attachToRoot false and a
		// non-null root, LayoutInflater uses root only to build the inflated view's layout
		// parameters and leaves adding the view to the caller.
		return (ProfileMatchItemBinding)inflateInternal(inflater, R.layout.profile_match_item, root, attachToRoot, bindingComponent);
	}
}
