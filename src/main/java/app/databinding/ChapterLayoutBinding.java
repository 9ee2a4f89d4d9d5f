/*
 * Holds typed references to every view of the chapter layout and inflates that layout as a data
 * binding. The layout declares no variables, so the class has no model field or setter, and
 * callers read and change the views directly. Both inflate methods end in inflateInternal with no
 * parent, so the returned root is left unattached for the caller to place.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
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

import com.github.rongi.rotate_layout.layout.RotateLayout;
import com.misatix.winter_orb.R;

public abstract class ChapterLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView chapterTitle;

  @NonNull
  public final ImageView chapterImage;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final TextView chapterNumber;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ConstraintLayout chapterRoot;

  /**
   * The two guidelines draw nothing; they only give other views' constraints a fixed line to
   * attach to.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final TextView pageCount;

  @NonNull
  public final ImageView previousArrow;

  @NonNull
  public final ImageView nextArrow;

  @NonNull
  public final TextView pageNumber;

  @NonNull
  public final ImageView closeButton;

  /**
   * Web content view; nothing in this class loads content into it.
   */
  @NonNull
  public final WebView webView;

  /**
   * Type from the rotate_layout library, which lays out its child rotated.
   */
  @NonNull
  public final RotateLayout rotateLayout;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * Takes the views in the order the inflating code supplies them, and _localFieldCount sizes the
   * superclass's table of observed fields.
   */
  protected ChapterLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView chapterTitle, ImageView chapterImage, ProgressBar loadingProgress,
      TextView chapterNumber, ViewPager2 pager, TextView subtitle, ConstraintLayout chapterRoot,
      Guideline guidelineStart, Guideline guidelineEnd, TextView pageCount,
      ImageView previousArrow, ImageView nextArrow, TextView pageNumber, ImageView closeButton,
      WebView webView, RotateLayout rotateLayout, ConstraintLayout contentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chapterTitle = chapterTitle;
    this.chapterImage = chapterImage;
    this.loadingProgress = loadingProgress;
    this.chapterNumber = chapterNumber;
    this.pager = pager;
    this.subtitle = subtitle;
    this.chapterRoot = chapterRoot;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.pageCount = pageCount;
    this.previousArrow = previousArrow;
    this.nextArrow = nextArrow;
    this.pageNumber = pageNumber;
    this.closeButton = closeButton;
    this.webView = webView;
    this.rotateLayout = rotateLayout;
    this.contentContainer = contentContainer;
  }

  @NonNull
  public static ChapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the chapter layout with the given binding component.
   *
   * @param inflater The LayoutInflater used to inflate the binding layout
   * @param component The binding component to use with the binding, may be null
   */
  @NonNull
  public static ChapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the root's layout attributes have no parent to resolve
    // against; the caller attaches the view later.
    return (ChapterLayoutBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.chapter_layout, null, false, component);
  }
}
