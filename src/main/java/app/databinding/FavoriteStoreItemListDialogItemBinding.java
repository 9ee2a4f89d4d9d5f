/*
 * Plain view binding for one row of the favorite store dialog list. inflate produces the row view
 * and hands it to bind. bind treats the root itself as the container, then requires an icon and a
 * text view among its children. If either is absent, it throws with the missing id's resource
 * name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.misatix.winter_orb.R;

public final class FavoriteStoreItemListDialogItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private FavoriteStoreItemListDialogItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.container = container;
    this.icon = icon;
    this.text = text;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteStoreItemListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind always receives the row's own root.
    View root = inflater.inflate(com.misatix.winter_orb.R.layout.fragment_favorite_store_item_list_dialog_list_dialog_item, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteStoreItemListDialogItemBinding bind(@NonNull View rootView) {
    // Tracks the latest id looked up so the exception can name the missing view.
    int id;
    missingId: {
      // The container is the root view itself and is never looked up, so it can never be reported
      // as missing. The cast requires the root to be a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.icon;
      // Returns null if no descendant of the root has this id, which ends the block.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only after icon and text were both found.
      return new FavoriteStoreItemListDialogItemBinding((ConstraintLayout) rootView, container,
          icon, text);
    }
    // Builds the error from the resource name of whichever id failed last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
