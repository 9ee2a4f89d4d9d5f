/*
 * Holds final typed references to a ViewPager2 carousel and three indicator images, which a
 * subclass constructor fills once. It binds no data itself.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class CarouselBinding extends ViewDataBinding {

	public final ViewPager2 carousel;

	public final ImageView indicatorOne;

	public final ImageView indicatorThree;

	public final ImageView indicatorTwo;

	/**
	 * indicatorThree comes before indicatorTwo in the parameters, so callers must pass them in
	 * that order.
	 */
	protected CarouselBinding( Object bindingComponent, View root, int localFieldCount, ViewPager2 carousel, ImageView indicatorOne, ImageView indicatorThree, ImageView indicatorTwo) {
		super(bindingComponent, root, localFieldCount);
		this.carousel = carousel;

		this.indicatorOne = indicatorOne;

		this.indicatorThree = indicatorThree;

		this.indicatorTwo = indicatorTwo;

	}
}
