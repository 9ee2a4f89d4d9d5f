/*
 * Holds typed references to the quest screen's views, from the back button, title and progress bar
 * to the NorbeNix title, image, arrows and pager, and provides static inflate and bind entry
 * points for fragment_quest_detail. Every overload lacking a component substitutes
 * DataBindingUtil.getDefaultComponent(); the component-taking ones call the library with the
 * layout id, which builds the concrete subclass. The fields are set once, in the protected
 * constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.misatix.winter_orb.R;

/**
 * Views of fragment_quest_detail, the quest screen with its NorbeNix pager. There are no
 * variables.
 */
public abstract class QuestDetailBinding extends ViewDataBinding {
  /**
   * Guidelines are invisible positioning lines; other views constrain against leftGuide and
   * rightGuide, which display nothing.
   */
  @NonNull
  public final Guideline leftGuide;

  @NonNull
  public final ImageView questBackButton;

  @NonNull
  public final ConstraintLayout questContainer;

  /**
   * ProgressBar clamps setProgress to its min and max, so quest progress must be scaled to that
   * range.
   */
  @NonNull
  public final ProgressBar questProgressBar;

  @NonNull
  public final TextView questTitle;

  @NonNull
  public final Guideline rightGuide;

  @NonNull
  public final TextView subChaptersProgressText;

  @NonNull
  public final ImageView norbeNixBackArrow;

  @NonNull
  public final View norbeNixDescriptionSeparator;

  @NonNull
  public final ImageView norbeNixForwardArrow;

  @NonNull
  public final ImageView norbeNixImage;

  @NonNull
  public final TextView norbeNixTitle;

  /**
   * ViewPager2 shows no pages until an adapter is set on it; this field only references the pager.
   */
  @NonNull
  public final ViewPager2 norbeNixViewpager;

  /**
   * The view arguments are taken in field order; _localFieldCount passes straight to the base
   * class.
   */
  protected QuestDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline leftGuide, ImageView questBackButton, ConstraintLayout questContainer,
      ProgressBar questProgressBar, TextView questTitle, Guideline rightGuide,
      TextView subChaptersProgressText, ImageView norbeNixBackArrow,
      View norbeNixDescriptionSeparator, ImageView norbeNixForwardArrow, ImageView norbeNixImage,
      TextView norbeNixTitle, ViewPager2 norbeNixViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftGuide = leftGuide;
    this.questBackButton = questBackButton;
    this.questContainer = questContainer;
    this.questProgressBar = questProgressBar;
    this.questTitle = questTitle;
    this.rightGuide = rightGuide;
    this.subChaptersProgressText = subChaptersProgressText;
    this.norbeNixBackArrow = norbeNixBackArrow;
    this.norbeNixDescriptionSeparator = norbeNixDescriptionSeparator;
    this.norbeNixForwardArrow = norbeNixForwardArrow;
    this.norbeNixImage = norbeNixImage;
    this.norbeNixTitle = norbeNixTitle;
    this.norbeNixViewpager = norbeNixViewpager;
  }

  @NonNull
  public static QuestDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards with the default component, or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static QuestDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated tree is added to root; otherwise root only lends
    // layout parameters.
    return ViewDataBinding.<QuestDetailBinding>inflateInternal(inflater, R.layout.fragment_quest_detail, root, attachToRoot, component);
  }

  @NonNull
  public static QuestDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuestDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the returned root is detached.
    return ViewDataBinding.<QuestDetailBinding>inflateInternal(inflater, R.layout.fragment_quest_detail, null, false, component);
  }

  public static QuestDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from fragment_quest_detail; the view must carry the layout's root tag.
   */
  public static QuestDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the library having created this layout's binding for the view.
    return (QuestDetailBinding)bind(component, view, R.layout.fragment_quest_detail);
  }
}
