/*
 * Holds the three text views of the bullet item layout and offers the static ways to get a binding
 * for it. The inflate overloads without a component fetch the default one from DataBindingUtil and
 * pass it on to the overloads that take one. Those inflate the layout through inflateInternal. The
 * parentless pair passes a null parent and false, so the inflated view is not attached anywhere.
 * bind instead wraps a view that is already inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

/**
 * Views of ma_norbenix_bullet_item: the bullet mark, its text and the optional extra line. There
 * are no variables.
 */
public abstract class MaNorbeNixBulletItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView bullet;

  @NonNull
  public final TextView bulletExtra;

  @NonNull
  public final TextView bulletImage;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the implementation class passes 0.
   */
  protected MaNorbeNixBulletItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bullet, TextView bulletExtra, TextView bulletImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bullet = bullet;
    this.bulletExtra = bulletExtra;
    this.bulletImage = bulletImage;
  }

  @NonNull
  public static MaNorbeNixBulletItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static MaNorbeNixBulletItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes every inflate overload to ma_norbenix_bullet_item, so the returned
    // object can be typed as this binding.
    return ViewDataBinding.<MaNorbeNixBulletItemBinding>inflateInternal(inflater, R.layout.ma_norbenix_bullet_item, root, attachToRoot, component);
  }

  @NonNull
  public static MaNorbeNixBulletItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MaNorbeNixBulletItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With no parent, the caller must add the returned root view to a hierarchy itself.
    return ViewDataBinding.<MaNorbeNixBulletItemBinding>inflateInternal(inflater, R.layout.ma_norbenix_bullet_item, null, false, component);
  }

  public static MaNorbeNixBulletItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from ma_norbenix_bullet_item; the view must carry the layout's root tag.
   */
  public static MaNorbeNixBulletItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here must be the same one the view was inflated from, or the result is
    // not a binding of this type.
    return (MaNorbeNixBulletItemBinding)bind(component, view, R.layout.ma_norbenix_bullet_item);
  }
}
