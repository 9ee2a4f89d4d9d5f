/*
 * Declares the options screen binding for life_tracker_options_fragment_redesign: seven included
 * ImageTextBinding rows, the header image, overlay, separator, guideline, menu header and floating
 * button, plus an OptionsViewModel that a subclass turns into view updates. The inflate helpers
 * inflate without a parent, so the caller attaches the returned root itself, for example by
 * returning it from a fragment's onCreateView.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.chapterlist.OptionsViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.misatix.winter_orb.R;

public abstract class MineRelOptionsFragmentBinding extends ViewDataBinding {
  /**
   * The seven optionButtons fields hold nested bindings for included rows rather than views; a
   * row's image and text are reached through them.
   */
  public final ImageTextBinding optionButtonsFirst;

  public final ImageTextBinding optionButtonsSecond;

  public final ImageView backgroundOverlayOptions;

  public final ImageTextBinding optionButtonsThird;

  public final ImageTextBinding optionButtonsFourth;

  public final ImageTextBinding optionButtonsFifth;

  public final Guideline guideline;

  public final ImageView optionsHeaderImage;

  public final ConstraintLayout optionsContainer;

  public final FloatingActionButton optionsFloatButton;

  public final TextView optionsMenuHeader;

  public final View optionsSeparator;

  public final ImageTextBinding optionButtonsSixth;

  public final ImageTextBinding optionButtonsSeventh;

  /**
   * Holds the last model given to setViewModel; it stays null until one is set, and a subclass
   * reads it when rebinding.
   */
  protected OptionsViewModel mViewModel;

  /**
   * Each argument is stored in the field of the same name; seven of them share the
   * ImageTextBinding type, so passing two swapped would compile but bind the wrong row.
   */
  protected MineRelOptionsFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageTextBinding optionButtonsFirst,
      ImageTextBinding optionButtonsSecond, ImageView backgroundOverlayOptions,
      ImageTextBinding optionButtonsThird, ImageTextBinding optionButtonsFourth,
      ImageTextBinding optionButtonsFifth, Guideline guideline, ImageView optionsHeaderImage,
      ConstraintLayout optionsContainer, FloatingActionButton optionsFloatButton,
      TextView optionsMenuHeader, View optionsSeparator, ImageTextBinding optionButtonsSixth,
      ImageTextBinding optionButtonsSeventh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionButtonsFirst = optionButtonsFirst;
    this.optionButtonsSecond = optionButtonsSecond;
    this.backgroundOverlayOptions = backgroundOverlayOptions;
    this.optionButtonsThird = optionButtonsThird;
    this.optionButtonsFourth = optionButtonsFourth;
    this.optionButtonsFifth = optionButtonsFifth;
    this.guideline = guideline;
    this.optionsHeaderImage = optionsHeaderImage;
    this.optionsContainer = optionsContainer;
    this.optionsFloatButton = optionsFloatButton;
    this.optionsMenuHeader = optionsMenuHeader;
    this.optionsSeparator = optionsSeparator;
    this.optionButtonsSixth = optionButtonsSixth;
    this.optionButtonsSeventh = optionButtonsSeventh;
  }

  /**
   * Implementations store the model in mViewModel and schedule a rebind so views that depend on it
   * refresh.
   */
  public abstract void setViewModel(OptionsViewModel viewModel);

  /**
   * Same as the two-argument form with the default component.
   */
  public static MineRelOptionsFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static MineRelOptionsFragmentBinding inflate(LayoutInflater inflater,
      Object component) {
    // The null parent with attachToRoot false means the root gets no layout parameters from a
    // container until the caller adds it.
    return ViewDataBinding.<MineRelOptionsFragmentBinding>inflateInternal(inflater, R.layout.life_tracker_options_fragment_redesign, null, false, component);
  }
}
