/*
 * Holds the subchapter item's four views as public final fields and provides inflate helpers for
 * R.layout.dltp_subchapter_item. The overload without a component uses DataBindingUtil's default
 * component. The other overload casts inflateInternal's result, which throws ClassCastException if
 * the layout's binding is not a subclass of this type.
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

import com.misatix.winter_orb.R;

public abstract class DltpSubchapterBindingBase extends ViewDataBinding {
  @NonNull
  public final ImageView checkIcon;

  @NonNull
  public final Button itemAction;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView subChapterName;

  /**
   * Each field is assigned once from views the subclass has already cast. Both ImageView
   * parameters share a type, so swapping checkIcon and itemIcon would compile silently.
   */
  protected DltpSubchapterBindingBase(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final ImageView checkIcon, final Button itemAction,
      final ImageView itemIcon, final TextView subChapterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkIcon = checkIcon;
    this.itemAction = itemAction;
    this.itemIcon = itemIcon;
    this.subChapterName = subChapterName;
  }

  @NonNull
  public static DltpSubchapterBindingBase inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DltpSubchapterBindingBase inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    return (DltpSubchapterBindingBase)ViewDataBinding.inflateInternal(inflater, R.layout.dltp_subchapter_item, root, attachToRoot, component);
  }
}
