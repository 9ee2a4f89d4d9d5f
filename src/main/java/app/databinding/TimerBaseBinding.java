package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

/**
 * Views of timer_layout, the round timer: timerRoot is the layout's root, timerIcon the state icon
 * and timerTimeLeft the time text. There are no variables.
 */
public abstract class TimerBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView timerIcon;

  @NonNull
  public final LinearLayout timerRoot;

  @NonNull
  public final TextView timerTimeLeft;

  protected TimerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView timerIcon, LinearLayout timerRoot, TextView timerTimeLeft) {
    super(_bindingComponent, _root, _localFieldCount);
    this.timerIcon = timerIcon;
    this.timerRoot = timerRoot;
    this.timerTimeLeft = timerTimeLeft;
  }

  @NonNull
  public static TimerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static TimerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<TimerBaseBinding>inflateInternal(inflater, R.layout.timer_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TimerBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TimerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TimerBaseBinding>inflateInternal(inflater, R.layout.timer_layout, null, false, component);
  }

  public static TimerBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from timer_layout; the view must carry the layout's root tag.
   */
  public static TimerBaseBinding bind(@NonNull View view, @Nullable Object component) {
    return (TimerBaseBinding)bind(component, view, R.layout.timer_layout);
  }
}
