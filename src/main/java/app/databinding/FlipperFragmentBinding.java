/*
 * Exposes the coin-flip screen's views and the CoinFlipViewModel they display. Callers inflate
 * R.layout.flipper_fragment through either inflate method, the one-argument form supplying the
 * default binding component, and then hand a model to setModel. A concrete subclass implements
 * setModel and fills the view fields through the constructor, which stores them after passing the
 * component, root and local field count to the base class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import coinflip.CoinFlipViewModel;

import com.misatix.winter_orb.R;

public abstract class FlipperFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout actionsContainer;
    @NonNull
    public final ImageView backButton;
    @NonNull
    public final Button clearFlipsAction;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final Button flipCoinAction;
    @NonNull
    public final ImageView coinImage;
    @NonNull
    public final ImageView flipperBackgroundOverlay;
    @NonNull
    public final ConstraintLayout flipperConstraintLayout;
    @NonNull
    public final ImageView flipperImageView;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final TextView headsCount;
    @NonNull
    public final ImageView headsImage;
    @NonNull
    public final TextView headsTitle;
    @NonNull
    public final TextView tailsCount;
    @NonNull
    public final ImageView tailsImage;
    @NonNull
    public final TextView tailsTitle;
    @NonNull
    public final TextView title;
    /**
     * Holds the last model passed to setModel and may be null; subclasses read it when rebinding.
     */
    protected CoinFlipViewModel model;

    /**
     * Parameters follow the field order. Many share a type, such as ImageView or TextView, so a
     * misordered argument still compiles but binds the wrong view.
     */
    protected FlipperFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout actionsContainer, ImageView backButton, Button clearFlipsAction,
            ImageView closeButton, Button flipCoinAction, ImageView coinImage,
            ImageView flipperBackgroundOverlay, ConstraintLayout flipperConstraintLayout,
            ImageView flipperImageView, Guideline guideline, TextView headsCount,
            ImageView headsImage, TextView headsTitle, TextView tailsCount, ImageView tailsImage,
            TextView tailsTitle, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionsContainer = actionsContainer;
        this.backButton = backButton;
        this.clearFlipsAction = clearFlipsAction;
        this.closeButton = closeButton;
        this.flipCoinAction = flipCoinAction;
        this.coinImage = coinImage;
        this.flipperBackgroundOverlay = flipperBackgroundOverlay;
        this.flipperConstraintLayout = flipperConstraintLayout;
        this.flipperImageView = flipperImageView;
        this.guideline = guideline;
        this.headsCount = headsCount;
        this.headsImage = headsImage;
        this.headsTitle = headsTitle;
        this.tailsCount = tailsCount;
        this.tailsImage = tailsImage;
        this.tailsTitle = tailsTitle;
        this.title = title;
    }

    /**
     * The parameter may be null. Each subclass decides how the model reaches the views.
     */
    public abstract void setModel(@Nullable CoinFlipViewModel model);

    @NonNull
    public static FlipperFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlipperFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflated with no parent and not attached, so the caller must place the root view.
        return (FlipperFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.flipper_fragment, null, false, component);
    }
}
