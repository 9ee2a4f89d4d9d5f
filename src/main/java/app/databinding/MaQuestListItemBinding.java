/*
 * Holds the views of one ma_quest_list_item entry, including a nested RecyclerView for an inner
 * list, and offers inflate helpers that let the data binding library build the concrete binding
 * for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.misatix.winter_orb.R;

public abstract class MaQuestListItemBinding extends ViewDataBinding {
  public final ImageView questIcon;

  public final Button questPrimaryButton;

  public final View questDivider;

  public final Button questSecondaryButton;

  public final RecyclerView questList;

  public final TextView questTitle;

  public final TextView questSubtitle;

  public final ImageView questStatusIcon;

  /**
   * Views arrive in this fixed order and are stored as given; questDivider is typed as a plain
   * View, so any view type fits there, while the two Buttons and two ImageViews must not be
   * swapped.
   */
  protected MaQuestListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView questIcon, Button questPrimaryButton, View questDivider,
      Button questSecondaryButton, RecyclerView questList, TextView questTitle,
      TextView questSubtitle, ImageView questStatusIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questIcon = questIcon;
    this.questPrimaryButton = questPrimaryButton;
    this.questDivider = questDivider;
    this.questSecondaryButton = questSecondaryButton;
    this.questList = questList;
    this.questTitle = questTitle;
    this.questSubtitle = questSubtitle;
    this.questStatusIcon = questStatusIcon;
  }

  /**
   * Same as the four-argument form with the default component.
   */
  public static MaQuestListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Resolves the default component at call time, so one set later through DataBindingUtil is
    // picked up by later inflations.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MaQuestListItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // attachToRoot keeps its LayoutInflater meaning: when true the row is added to root, and the
    // binding for the inflated row is returned either way.
    return ViewDataBinding.<MaQuestListItemBinding>inflateInternal(inflater, R.layout.ma_quest_list_item, root, attachToRoot, component);
  }
}
