/*
 * Holds direct references to the views of two_headed_giant_team_preview, looked up once by id.
 * inflate creates the layout and passes its root to bind. bind looks up each required child in
 * turn inside a labelled block; the first one not found ends the lookup with an exception naming
 * its id. The included toolbar is found as a plain view and then wrapped in its own data binding,
 * so it comes out as a CompanionToolbarBinding rather than a view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.misatix.winter_orb.R;

import de.mustafagercek.materialloadingbutton.LoadingButton;

/**
 * View binding, not data binding, for two_headed_giant_team_preview, the team screen of a Two-Headed
 * Giant event. The toolbar is an included data-binding layout, bound through DataBindingUtil.
 */
public final class TwoHeadedGiantTeamPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView dissolveTeamText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Refers to the same ConstraintLayout as rootView, since bind casts the root itself rather than
   * looking it up.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LoadingButton submitButton;

  @NonNull
  public final TextView teamLabel;

  @NonNull
  public final RecyclerView teamList;

  @NonNull
  public final ConstraintLayout teamNameLayout;

  /**
   * The data binding of the included toolbar layout, not the toolbar view itself.
   */
  @NonNull
  public final CompanionToolbarBinding toolbar;

  private TwoHeadedGiantTeamPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView dissolveTeamText, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull ConstraintLayout rootLayout, @NonNull LoadingButton submitButton,
      @NonNull TextView teamLabel, @NonNull RecyclerView teamList,
      @NonNull ConstraintLayout teamNameLayout, @NonNull CompanionToolbarBinding toolbar) {
    this.rootView = rootView;
    this.dissolveTeamText = dissolveTeamText;
    this.refreshLayout = refreshLayout;
    this.rootLayout = rootLayout;
    this.submitButton = submitButton;
    this.teamLabel = teamLabel;
    this.teamList = teamList;
    this.teamNameLayout = teamNameLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoHeadedGiantTeamPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoHeadedGiantTeamPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout's root and not the parent.
    // When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.two_headed_giant_team_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoHeadedGiantTeamPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. A break out of the block therefore leaves it naming the view
    // that was missing.
    missingId: {
      id = R.id.dissolveTeamText;
      TextView dissolveTeamText = ViewBindings.findChildViewById(rootView, id);
      if (dissolveTeamText == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root view itself must be a ConstraintLayout, or this cast throws.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.submitButton;
      LoadingButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.teamLabel;
      TextView teamLabel = ViewBindings.findChildViewById(rootView, id);
      if (teamLabel == null) {
        break missingId;
      }

      id = R.id.teamList;
      RecyclerView teamList = ViewBindings.findChildViewById(rootView, id);
      if (teamList == null) {
        break missingId;
      }

      id = R.id.teamNameLayout;
      ConstraintLayout teamNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (teamNameLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Turns the toolbar view into the included layout's data binding.
      CompanionToolbarBinding binding_toolbar = DataBindingUtil.bind(toolbar);

      return new TwoHeadedGiantTeamPreviewBinding((ConstraintLayout) rootView, dissolveTeamText,
          refreshLayout, rootLayout, submitButton, teamLabel, teamList, teamNameLayout,
          binding_toolbar);
    }
    // For example, if teamList is absent, id still holds R.id.teamList, and its resource name is
    // put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
