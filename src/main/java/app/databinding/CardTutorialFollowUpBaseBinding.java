/*
 * Holds typed references to the four views of card_tutorial_follow_up and offers static ways to
 * inflate the layout or attach to a view already inflated from it. Overloads without a component
 * use DataBindingUtil's default component. Every inflate ends in inflateInternal with the layout
 * id, and bind goes through ViewDataBinding.bind. The views reach the constructor from a subclass
 * such as CardTutorialFollowUpBinding, which finds them in the inflated tree.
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
 * Views of card_tutorial_follow_up, one card of the tutorial follow-up list. There are no
 * variables.
 */
public abstract class CardTutorialFollowUpBaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView tutorialCardAction;

  @NonNull
  public final ImageView tutorialCardImage;

  @NonNull
  public final TextView tutorialCardText;

  @NonNull
  public final TextView tutorialCardTitle;

  protected CardTutorialFollowUpBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tutorialCardAction, ImageView tutorialCardImage, TextView tutorialCardText,
      TextView tutorialCardTitle) {
    // The local field count tells the base class how many observed fields to track; the view
    // fields are final and are set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.tutorialCardAction = tutorialCardAction;
    this.tutorialCardImage = tutorialCardImage;
    this.tutorialCardText = tutorialCardText;
    this.tutorialCardTitle = tutorialCardTitle;
  }

  @NonNull
  public static CardTutorialFollowUpBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Falls back to the default component, then uses the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static CardTutorialFollowUpBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; root may be null, and then it
    // gives no layout params.
    return ViewDataBinding.<CardTutorialFollowUpBaseBinding>inflateInternal(inflater, R.layout.card_tutorial_follow_up, root, attachToRoot, component);
  }

  @NonNull
  public static CardTutorialFollowUpBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardTutorialFollowUpBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller must add the returned root to a view
    // group itself.
    return ViewDataBinding.<CardTutorialFollowUpBaseBinding>inflateInternal(inflater, R.layout.card_tutorial_follow_up, null, false, component);
  }

  public static CardTutorialFollowUpBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from card_tutorial_follow_up; the view must carry the layout's root tag.
   */
  public static CardTutorialFollowUpBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding to build, and the result is cast to this type.
    return (CardTutorialFollowUpBaseBinding)bind(component, view, R.layout.card_tutorial_follow_up);
  }
}
