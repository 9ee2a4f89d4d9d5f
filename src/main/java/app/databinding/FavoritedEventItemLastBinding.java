/*
 * Abstract holder for the four views of favorited_event_item_last. Its static inflate methods pass
 * that layout id to ViewDataBinding.inflateInternal and cast the binding it returns. A subclass
 * supplies the views through the protected constructor, which stores them in final public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

@SuppressWarnings("unchecked")
public abstract class FavoritedEventItemLastBinding extends ViewDataBinding {
	/**
	 * _localFieldCount is how many observables the base class tracks; the subclass passes 0.
	 */
	protected FavoritedEventItemLastBinding(Object _bindingComponent, View _root, int _localFieldCount
		, android.widget.ImageView arrowIcon, android.widget.ImageView backgroundImage, androidx.constraintlayout.widget.ConstraintLayout rootLayout, android.widget.TextView seeMoreText) {
		super(_bindingComponent, _root, _localFieldCount);
	this.arrowIcon = arrowIcon;
	this.backgroundImage = backgroundImage;
	this.rootLayout = rootLayout;
	this.seeMoreText = seeMoreText;
	}

	public final android.widget.ImageView arrowIcon;
	public final android.widget.ImageView backgroundImage;
	public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	public final android.widget.TextView seeMoreText;

	/**
	 * Passes the default component. A non-null parent supplies layout params, and attachToRoot true
	 * adds the view at once.
	 */
	public static FavoritedEventItemLastBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}
	/**
	 * Takes a component chosen by the caller, typed Object here, in place of the default one, and
	 * casts the result to this type.
	 */
	public static FavoritedEventItemLastBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
	                                         Object component) {
		return (FavoritedEventItemLastBinding) ViewDataBinding.inflateInternal(inflater, R.layout.favorited_event_item_last, root, attachToRoot, component);
	}
}
