/*
 * Declares typed handles for the views and nested bindings of the commander match screen, such as
 * the table and player texts, the player list, the exit and queue buttons, and the included
 * toolbar and background bindings. A subclass fills them through the protected constructor after
 * looking the views up. The static inflate overloads inflate R.layout.fragment_commander_match
 * without a parent and return that subclass through inflateInternal. The fields are final, so they
 * stay fixed for the life of the binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.misatix.winter_orb.R;

public abstract class CommanderMatchBinding extends ViewDataBinding {
  /**
   * Can hold null, because the subclass passes null here when the layout has no background view.
   */
  @NonNull

  public final BackgroundImageBinding backgroundLayout;

  @NonNull

  public final ConstraintLayout commanderGameContainer;

  @NonNull

  public final TextView matchInformation;

  @NonNull

  public final View divider;

  @NonNull

  public final View dividerLine;

  @NonNull

  public final Button exitButton;

  @NonNull

  public final Button goToQueueButton;

  @NonNull

  public final TextView mineRelButtonText;

  @NonNull

  public final ImageView mineRelImage;

  @NonNull

  public final ConstraintLayout minerelButton;

  @NonNull

  public final CompanionToolbarBinding companionToolbar;

  @NonNull

  public final TextView matchTable;

  @NonNull

  public final TextView numberOfPlayers;

  @NonNull

  public final RecyclerView playersNamesList;

  @NonNull

  public final TextView playersTitle;

  @NonNull

  public final TextView tableTitle;

  /**
   * The parameter order differs from the field order: rootLayout comes third here but is declared
   * last in the class, so callers must match arguments by position against this list and not
   * against the fields.
   */
  protected CommanderMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackgroundImageBinding backgroundLayout, ConstraintLayout commanderGameContainer,
      ConstraintLayout rootLayout, TextView matchInformation, View divider, View dividerLine,
      Button exitButton, Button goToQueueButton, TextView mineRelButtonText,
      ImageView mineRelImage, ConstraintLayout minerelButton,
      CompanionToolbarBinding companionToolbar, TextView matchTable, TextView numberOfPlayers,
      RecyclerView playersNamesList, TextView playersTitle, TextView tableTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundLayout = backgroundLayout;
    this.commanderGameContainer = commanderGameContainer;
    this.rootLayout = rootLayout;
    this.matchInformation = matchInformation;
    this.divider = divider;
    this.dividerLine = dividerLine;
    this.exitButton = exitButton;
    this.goToQueueButton = goToQueueButton;
    this.mineRelButtonText = mineRelButtonText;
    this.mineRelImage = mineRelImage;
    this.minerelButton = minerelButton;
    this.companionToolbar = companionToolbar;
    this.matchTable = matchTable;
    this.numberOfPlayers = numberOfPlayers;
    this.playersNamesList = playersNamesList;
    this.playersTitle = playersTitle;
    this.tableTitle = tableTitle;
  }

  @NonNull
  public static CommanderMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, which is null unless one has been registered with
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommanderMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the root's layout parameters are not
    // resolved against a container and the caller must attach the returned view.
    return (CommanderMatchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_commander_match, null, false, component);
  }

  @NonNull

  public final ConstraintLayout rootLayout;
}
