/*
 * Gives typed access to the toast layout's icon and text, plus static entry points that inflate or
 * bind fragment_profile_toast. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward; the library creates the concrete binding,
 * since this class is abstract and its constructor protected.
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

import com.misatix.winter_orb.R;

/**
 * Views of fragment_profile_toast. There are no variables.
 */
public abstract class ProfileToastBinding extends ViewDataBinding {
  @NonNull
  public final ImageView toastIcon;

  @NonNull
  public final TextView toastText;

  /**
   * Both views arrive already located by the subclass; _localFieldCount goes to the base class
   * unchanged.
   */
  protected ProfileToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView toastIcon, TextView toastText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toastIcon = toastIcon;
    this.toastText = toastText;
  }

  @NonNull
  public static ProfileToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static ProfileToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends its layout parameters to the inflated view.
    return ViewDataBinding.<ProfileToastBinding>inflateInternal(inflater, R.layout.fragment_profile_toast, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProfileToastBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached, with no parent to size against.
    return ViewDataBinding.<ProfileToastBinding>inflateInternal(inflater, R.layout.fragment_profile_toast, null, false, component);
  }

  public static ProfileToastBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from fragment_profile_toast; the view must carry the layout's root tag.
   */
  public static ProfileToastBinding bind(@NonNull View view, @Nullable Object component) {
    // The returned binding is cast from the library's lookup by layout id.
    return (ProfileToastBinding)bind(component, view, R.layout.fragment_profile_toast);
  }
}
