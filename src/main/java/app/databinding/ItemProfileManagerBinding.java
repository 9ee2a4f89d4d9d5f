package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

/**
 * Abstract binding for one profile manager list item, holding an image, a name, an edit icon and a
 * select button.
 */
public abstract class ItemProfileManagerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final TextView profileName;

  @NonNull
  public final Button selectButton;

  /**
   * Called positionally by the generated subclass. The two ImageView parameters would swap
   * silently if reordered.
   */
  protected ItemProfileManagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView profileImage, ConstraintLayout rootLayout, ImageView editIcon,
      TextView profileName, Button selectButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.rootLayout = rootLayout;
    this.editIcon = editIcon;
    this.profileName = profileName;
    this.selectButton = selectButton;
  }

  @NonNull
  public static ItemProfileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the profile manager item layout with the given binding component.
   *
   * @param inflater The LayoutInflater used to inflate the binding layout
   * @param root The parent view group, may be null
   * @param attachToRoot Whether the inflated layout is attached to the parent
   * @param component The binding component to use with the binding, may be null
   */
  @NonNull
  public static ItemProfileManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the parent through. With attachToRoot false, the parent supplies the layout params
    // and the list attaches the view.
    return (ItemProfileManagerBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.item_profile_manager, root, attachToRoot, component);
  }
}
