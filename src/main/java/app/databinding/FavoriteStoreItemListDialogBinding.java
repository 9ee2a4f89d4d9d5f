/*
 * Plain view binding for the dialog that lists favorite stores, with no data binding runtime
 * involved. inflate produces the root view and bind checks it. bind finds the list and the top
 * notch among the root's children and fails fast with the resource name of the first id it cannot
 * find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.misatix.winter_orb.R;

public final class FavoriteStoreItemListDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ImageView topNotch;

  private FavoriteStoreItemListDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView list, @NonNull ImageView topNotch) {
    this.rootView = rootView;
    this.list = list;
    this.topNotch = topNotch;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FavoriteStoreItemListDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the view by hand afterwards. This way
    // bind receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.fragment_favorite_store_item_list_dialog_list_dialog, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FavoriteStoreItemListDialogBinding bind(@NonNull View rootView) {
    // Holds the id most recently looked up, so that on a break the exception names the view that
    // was missing.
    int id;
    missingId: {
      id = R.id.list;
      // findChildViewById searches the descendants of rootView for the id and returns null if
      // there is none.
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.topNotch;
      ImageView topNotch = ViewBindings.findChildViewById(rootView, id);
      if (topNotch == null) {
        break missingId;
      }

      // Reached only when both views were found. The cast assumes the root is a ConstraintLayout.
      return new FavoriteStoreItemListDialogBinding((ConstraintLayout) rootView, list, topNotch);
    }
    // Turns the failing id into its resource name, such as package:id/topNotch, for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
