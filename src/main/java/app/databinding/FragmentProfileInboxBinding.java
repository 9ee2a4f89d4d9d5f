/*
 * Holds the views of the fragment_profile_inbox layout as final public fields set once in the
 * constructor: a FrameLayout, a ConstraintLayout, a TopScaleImageView and the binding of an
 * included toolbar. The two static methods inflate that layout through
 * ViewDataBinding.inflateInternal with no parent and without attaching, then cast the result to
 * this type. The object returned is a subclass, since this class is abstract.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.minerel.ui.lifetrackercomponents.TopScaleImageView;

public abstract class FragmentProfileInboxBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

  @NonNull
  public final TopScaleImageView topScaleImage;

  /**
   * A binding object for an included layout rather than a View; its pending bindings live in that
   * object.
   */
  @NonNull
  public final CompanionToolbarBinding toolbar;

  protected FragmentProfileInboxBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ConstraintLayout constraintLayout,
      TopScaleImageView topScaleImage, CompanionToolbarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.constraintLayout = constraintLayout;
    this.topScaleImage = topScaleImage;
    this.toolbar = toolbar;
  }

  @NonNull
  public static FragmentProfileInboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which is null unless one was set, hence the
    // nullable parameter below.
    return inflateWithParent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentProfileInboxBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attach set to false, the caller must add the root view to a parent
    // itself; the cast fails if the layout resource is bound to another class.
    return (FragmentProfileInboxBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile_inbox, null, false, bindingComponent);
  }
}
