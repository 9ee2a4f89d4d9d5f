/*
 * Holds typed references to the round alert layout's guideline, title, message, close icon and
 * action button, and inflates R.layout.round_alert_fragment through two static overloads. The
 * three-argument overload adds the default binding component and delegates to the four-argument
 * one. That overload returns the concrete subclass from inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public abstract class RoundAlertFragmentBinding extends ViewDataBinding {
  @NonNull

  public final Guideline guideline;

  @NonNull

  public final TextView titleText;

  @NonNull

  public final TextView messageText;

  @NonNull

  public final ImageView closeIcon;

  @NonNull

  public final Button actionButton;

  protected RoundAlertFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline, TextView titleText, TextView messageText, ImageView closeIcon,
      Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline = guideline;
    this.titleText = titleText;
    this.messageText = messageText;
    this.closeIcon = closeIcon;
    this.actionButton = actionButton;
  }

  @NonNull
  public static RoundAlertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is null unless one has been registered through DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoundAlertFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the new view is added to root; when it is false, root only
    // contributes layout parameters.
    return (RoundAlertFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.round_alert_fragment, root, attachToRoot, component);
  }
}
