/*
 * Holds references to a product card layout: a badge image, a product image, price, subtitle and
 * title texts and an action button. It inflates product_layout into an optional parent. Concrete
 * subclasses such as GameDetailBinding map their views and call the protected constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.TopScaleImageView;

public abstract class ProductLayoutBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final TopScaleImageView productBadge;

    @NonNull
    public final ImageView productImage;

    @NonNull
    public final TextView productPrice;

    @NonNull
    public final TextView productSubtitle;

    @NonNull
    public final TextView productTitle;

    /**
     * The order is badge, image, price, subtitle, button, title; the three TextViews share a type,
     * so swapping them would compile but fill the wrong field.
     */
    protected ProductLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TopScaleImageView productBadge, ImageView productImage, TextView productPrice,
        TextView productSubtitle, MaterialButton actionButton, TextView productTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.productBadge = productBadge;
        this.productImage = productImage;
        this.productPrice = productPrice;
        this.productSubtitle = productSubtitle;
        this.productTitle = productTitle;
    }

    @NonNull
    public static ProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent and the attach flag are passed unchanged to the layout inflation.
        return ViewDataBinding.<ProductLayoutBinding>inflateInternal(inflater, R.layout.product_layout, root, attachToRoot, component);
    }
}
