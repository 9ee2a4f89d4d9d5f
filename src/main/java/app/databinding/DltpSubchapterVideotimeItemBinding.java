/*
 * Holds typed references to the action view, time text and section name text of
 * dltp_subchapter_videotime_item. It gives static ways to inflate the layout or attach to a view
 * inflated from it. Overloads without a component use DataBindingUtil's default component, and all
 * of them end in inflateInternal or bind with this layout id. DltpItemBinding fills the references
 * from the inflated tree.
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
 * Views of dltp_subchapter_videotime_item, one timed section of a subchapter video. There are no
 * variables.
 */
public abstract class DltpSubchapterVideotimeItemBinding extends ViewDataBinding {
  @NonNull
  public final View dltpItemAction;

  @NonNull
  public final TextView dltpSubChapterTime;

  @NonNull
  public final TextView dltpSubChapterVideoSectionName;

  protected DltpSubchapterVideotimeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dltpItemAction, TextView dltpSubChapterTime, TextView dltpSubChapterVideoSectionName) {
    // The local field count sets how many observed fields the base tracks; the final view fields
    // are set only here.
    super(_bindingComponent, _root, _localFieldCount);
    this.dltpItemAction = dltpItemAction;
    this.dltpSubChapterTime = dltpSubChapterTime;
    this.dltpSubChapterVideoSectionName = dltpSubChapterVideoSectionName;
  }

  @NonNull
  public static DltpSubchapterVideotimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component, then the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding; it may be null.
   */
  @NonNull
  public static DltpSubchapterVideotimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; a null root gives no layout params.
    return ViewDataBinding.<DltpSubchapterVideotimeItemBinding>inflateInternal(inflater, R.layout.dltp_subchapter_videotime_item, root, attachToRoot, component);
  }

  @NonNull
  public static DltpSubchapterVideotimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DltpSubchapterVideotimeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates detached with no parent, so the caller must add the root to a view group itself.
    return ViewDataBinding.<DltpSubchapterVideotimeItemBinding>inflateInternal(inflater, R.layout.dltp_subchapter_videotime_item, null, false, component);
  }

  public static DltpSubchapterVideotimeItemBinding bind(@NonNull View view) {
    // Uses the default component, then the two-argument bind.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view inflated from dltp_subchapter_videotime_item; the view must carry the layout's root tag.
   */
  public static DltpSubchapterVideotimeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binding to build, and the result is cast to this type.
    return (DltpSubchapterVideotimeItemBinding)bind(component, view, R.layout.dltp_subchapter_videotime_item);
  }
}
