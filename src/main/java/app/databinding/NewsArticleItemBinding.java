/*
 * Abstract holder for the eight views of news_article_item_layout, exposed as final public fields
 * that the protected constructor sets once. Both static inflate methods resolve to
 * ViewDataBinding.inflateInternal with that layout id, the shorter one first fetching the default
 * component, and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.misatix.winter_orb.R;

@SuppressWarnings("unchecked")
public abstract class NewsArticleItemBinding extends ViewDataBinding {
  /**
   * The subclass passes 0 for _localFieldCount, as this layout has no observed fields.
   */
  protected NewsArticleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView authorIcon, TextView authorName, TextView description,
      ConstraintLayout rootLayout, View redBackground, TextView title, ImageView topImage,
      TextView typeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.authorIcon = authorIcon;
    this.authorName = authorName;
    this.description = description;
    this.rootLayout = rootLayout;
    this.redBackground = redBackground;
    this.title = title;
    this.topImage = topImage;
    this.typeText = typeText;
  }

  public final ShapeableImageView authorIcon;

  public final TextView authorName;

  public final TextView description;

  public final ConstraintLayout rootLayout;

  /**
   * Typed as a plain View; the subclass fills it from the slot of R.id.redBackgroundView.
   */
  public final View redBackground;

  public final TextView title;

  public final ImageView topImage;

  public final TextView typeText;

  public static NewsArticleItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot true adds the inflated view to root at once; with false, root only supplies
   * layout params.
   */
  public static NewsArticleItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (NewsArticleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.news_article_item_layout,
      root, attachToRoot, component);
  }
}
