package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

/**
 * Abstract binding for one player-name list item. It holds both the bold and the normal name
 * views.
 */
public abstract class ItemPlayersNameBinding extends ViewDataBinding {
  @NonNull
  public final TextView playerNameBold;

  @NonNull
  public final TextView playerNameNormal;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected ItemPlayersNameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView playerNameBold, TextView playerNameNormal, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerNameBold = playerNameBold;
    this.playerNameNormal = playerNameNormal;
    this.rootLayout = rootLayout;
  }

  @NonNull
  public static ItemPlayersNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the player name item layout with the given binding component.
   *
   * @param inflater The LayoutInflater used to inflate the binding layout
   * @param root The parent view group, may be null
   * @param attachToRoot Whether the inflated layout is attached to the parent
   * @param component The binding component to use with the binding, may be null
   */
  @NonNull
  public static ItemPlayersNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the parent through, unlike the fragment bindings. With attachToRoot false, the parent
    // still supplies the layout params while the caller or the list attaches the view.
    return (ItemPlayersNameBinding)ViewDataBinding.<ViewDataBinding>inflateInternal(inflater, R.layout.item_players_name, root, attachToRoot, component);
  }
}
