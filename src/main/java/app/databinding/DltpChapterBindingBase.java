/*
 * Exposes the chapter view's children as public final fields and offers static inflate helpers.
 * inflate goes through ViewDataBinding.inflateInternal with R.layout.dltp_chapter_view and casts
 * the result. The layout must therefore produce a subclass of this type, or the cast throws
 * ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.misatix.winter_orb.R;

public abstract class DltpChapterBindingBase extends ViewDataBinding {
  @NonNull
  public final View headerDivider;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final RecyclerView subChapterList;

  @NonNull
  public final TextView chapterSubtitle;

  @NonNull
  public final TextView chapterTitle;

  @NonNull
  public final ImageView chapterIcon;

  /**
   * Each field is assigned once. The subclass decides which mapped view goes to which field, so
   * these names need not match the layout ids.
   */
  protected DltpChapterBindingBase(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final View headerDivider, final Button primaryButton,
      final ImageView expandIcon, final Button secondaryButton, final RecyclerView subChapterList,
      final TextView chapterSubtitle, final TextView chapterTitle, final ImageView chapterIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerDivider = headerDivider;
    this.primaryButton = primaryButton;
    this.expandIcon = expandIcon;
    this.secondaryButton = secondaryButton;
    this.subChapterList = subChapterList;
    this.chapterSubtitle = chapterSubtitle;
    this.chapterTitle = chapterTitle;
    this.chapterIcon = chapterIcon;
  }

  /**
   * Inflates dltp_chapter_view with the default binding component.
   */
  @NonNull
  public static DltpChapterBindingBase inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Passes whatever DataBindingUtil currently holds as its default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates R.layout.dltp_chapter_view against root, adding it only when attachToRoot is true.
   * component is forwarded as given and may be null.
   */
  @NonNull
  public static DltpChapterBindingBase inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    return (DltpChapterBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.dltp_chapter_view, root, attachToRoot, component);
  }
}
