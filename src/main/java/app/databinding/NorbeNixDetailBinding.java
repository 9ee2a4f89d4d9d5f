/*
 * Abstract holder for the views of fragment_norbenix_detail: a RecyclerView, an action container
 * with its text and completion icon, and three description TextViews. Both static inflate methods
 * go through ViewDataBinding.inflateInternal with that layout id. The one-argument form first
 * fetches the default data binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

/**
 * View references for fragment_norbenix_detail. The root is not exposed here; the subclass keeps
 * it privately.
 */
@SuppressWarnings("unchecked")
public abstract class NorbeNixDetailBinding extends ViewDataBinding {
	/**
	 * The subclass passes 0 for _localFieldCount, so the base class tracks no observables for this
	 * layout.
	 */
	protected NorbeNixDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
		, androidx.recyclerview.widget.RecyclerView questBulletList, android.widget.ImageView norbeNixCompletedActionIcon, androidx.constraintlayout.widget.ConstraintLayout norbeNixDescriptionAction, android.widget.TextView norbeNixDescriptionActionText, android.widget.TextView norbeNixDescriptionBold, android.widget.TextView norbeNixDescriptionExtra, android.widget.TextView norbeNixDescriptionReward) {
		super(_bindingComponent, _root, _localFieldCount);
	this.questBulletList = questBulletList;
	this.norbeNixCompletedActionIcon = norbeNixCompletedActionIcon;
	this.norbeNixDescriptionAction = norbeNixDescriptionAction;
	this.norbeNixDescriptionActionText = norbeNixDescriptionActionText;
	this.norbeNixDescriptionBold = norbeNixDescriptionBold;
	this.norbeNixDescriptionExtra = norbeNixDescriptionExtra;
	this.norbeNixDescriptionReward = norbeNixDescriptionReward;
	}

	/**
	 * Each of these final fields is assigned only in the constructor.
	 */
	public final androidx.recyclerview.widget.RecyclerView questBulletList;
	public final android.widget.ImageView norbeNixCompletedActionIcon;
	public final androidx.constraintlayout.widget.ConstraintLayout norbeNixDescriptionAction;
	public final android.widget.TextView norbeNixDescriptionActionText;
	public final android.widget.TextView norbeNixDescriptionBold;
	public final android.widget.TextView norbeNixDescriptionExtra;
	public final android.widget.TextView norbeNixDescriptionReward;

	public static NorbeNixDetailBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}
	public static NorbeNixDetailBinding inflate(LayoutInflater inflater, Object component) {
		// No parent is given and attachToRoot is false, so the returned root is detached and has
		// no parent layout params; the caller adds it to a container.
		return (NorbeNixDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_norbenix_detail, null, false, component);
	}
}
