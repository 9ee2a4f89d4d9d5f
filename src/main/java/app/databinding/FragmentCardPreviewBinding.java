/*
 * Holds references to a card preview layout: a top-scaling image, three icons, a name, a confirm
 * button and two guidelines. The static methods inflate fragment_card_preview. A concrete subclass
 * passes the views to the protected constructor in that constructor's order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.TopScaleImageView;

public abstract class FragmentCardPreviewBinding extends ViewDataBinding {
    @NonNull
    public final TextView cardName;

    @NonNull
    public final TopScaleImageView cardPreviewImage;

    @NonNull
    public final MaterialButton confirmButton;

    @NonNull
    public final ImageView centerIcon;

    @NonNull
    public final Guideline bottomGuideline;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final Guideline topGuideline;

    /**
     * The order here is top guideline, image, left, right and center icons, name, bottom
     * guideline, confirm button, which is unlike the field order. A subclass that swaps two views
     * of the same type would still compile but would fill the wrong field.
     */
    protected FragmentCardPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Guideline topGuideline, TopScaleImageView cardPreviewImage, ImageView leftIcon, ImageView rightIcon, ImageView centerIcon,
        TextView cardName, Guideline bottomGuideline, MaterialButton confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardName = cardName;
        this.cardPreviewImage = cardPreviewImage;
        this.confirmButton = confirmButton;
        this.centerIcon = centerIcon;
        this.bottomGuideline = bottomGuideline;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.topGuideline = topGuideline;
    }

    @NonNull
    public static FragmentCardPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component from DataBindingUtil, which may be null.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCardPreviewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflated with no parent and not attached.
        return ViewDataBinding.<FragmentCardPreviewBinding>inflateInternal(inflater, R.layout.fragment_card_preview, null, false, component);
    }
}
