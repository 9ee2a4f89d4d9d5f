/*
 * Holds the ten views of the favorited event row and offers factories that create or attach the
 * binding. The inflate overloads differ only in parent, attach flag and binding component: those
 * without a component take DataBindingUtil's default, and those without a parent inflate detached.
 * bind wraps a view that already exists. Subclasses supply the views through the protected
 * constructor, which stores each one in a final field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

/**
 * Views of favorited_event_item. The fields carry the names the event list uses: date is the
 * eventTitle text, title the eventDetailsTV line, subtitle the store location, heart the
 * locationIcon, badge the menuSelectorIcon and actionIcon the favoriteEventIcon.
 */
public abstract class FavoritedEventItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backgroundContainerImage;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView eventIcon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView date;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final ImageView heart;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final View rightPadding;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks; the views arrive
   * already cast, so the parameter order must match the subclass's call.
   */
  protected FavoritedEventItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backgroundContainerImage, ConstraintLayout container, TextView title,
      ImageView eventIcon, TextView subtitle, TextView date, ImageView actionIcon, ImageView heart,
      ImageView badge, View rightPadding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundContainerImage = backgroundContainerImage;
    this.container = container;
    this.title = title;
    this.eventIcon = eventIcon;
    this.subtitle = subtitle;
    this.date = date;
    this.actionIcon = actionIcon;
    this.heart = heart;
    this.badge = badge;
    this.rightPadding = rightPadding;
  }

  @NonNull
  public static FavoritedEventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // DataBindingUtil's default component is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static FavoritedEventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates favorited_event_item into root, attaching only when attachToRoot is
    // true, and casts the resulting binding to this type.
    return ViewDataBinding.<FavoritedEventItemBinding>inflateInternal(inflater, R.layout.favorited_event_item, root, attachToRoot, component);
  }

  @NonNull
  public static FavoritedEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FavoritedEventItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attach false, the row comes back detached, and its root layout params
    // are not resolved against a parent.
    return ViewDataBinding.<FavoritedEventItemBinding>inflateInternal(inflater, R.layout.favorited_event_item, null, false, component);
  }

  public static FavoritedEventItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from favorited_event_item; the view must carry the layout's root tag.
   */
  public static FavoritedEventItemBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the binding found for the view under this layout id and casts it to this type.
    return (FavoritedEventItemBinding)bind(component, view, R.layout.favorited_event_item);
  }
}
