/*
 * Base binding for the full-screen alert layout. It exposes the alert's texts, two buttons, images
 * and guideline, and holds the AlertViewModel that the concrete binding reads. The model is set
 * through the abstract setAlertModel, and the layout is inflated detached from any parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.alert.AlertViewModel;

import com.misatix.winter_orb.R;

public abstract class FullScreenAlertBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;

    public final TextView bodyText;

    public final ImageView backgroundOverlay;

    public final ImageView bottomGradient;

    public final Button primaryButton;

    public final Button secondaryButton;

    public final TextView subtitleText;

    public final ImageView logoImage;

    public final Guideline middleGuide;

    public final TextView titleText;

    /**
     * The last value passed to setAlertModel. It may be null, which the concrete binding shows as
     * null texts, no background and both buttons visible.
     */
    protected AlertViewModel mAlertModel;

    /**
     * container fills rootLayout, and body, subtitle, logo and title fill bodyText, subtitleText,
     * logoImage and titleText. The other arguments fill fields of the same name, in this order.
     */
    protected FullScreenAlertBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout container, TextView body, ImageView backgroundOverlay,
        ImageView bottomGradient, Button primaryButton, Button secondaryButton,
        TextView subtitle, ImageView logo, Guideline middleGuide, TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = container;
        this.bodyText = body;
        this.backgroundOverlay = backgroundOverlay;
        this.bottomGradient = bottomGradient;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitle;
        this.logoImage = logo;
        this.middleGuide = middleGuide;
        this.titleText = title;
    }

    public abstract void setAlertModel(AlertViewModel alertModel);

    public static FullScreenAlertBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * A null parent and attachToRoot false leave the root unattached until it is added to a
     * hierarchy.
     */
    public static FullScreenAlertBinding inflate(LayoutInflater inflater,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_full_screen_alert, null, false, component);
    }
}
