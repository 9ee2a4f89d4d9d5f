/*
 * Binds a layout whose root is a ConstraintLayout holding one ComposeView; bind looks the view up
 * by id once and keeps it in final fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.misatix.winter_orb.R;

public final class ComposeViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView composeView;

  private ComposeViewBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final ComposeView composeView) {
    this.rootView = rootView;
    this.composeView = composeView;
  }

  /**
   * Searches rootView's children for R.id.composeView and, if it is absent, throws
   * NullPointerException naming the id's resource name. rootView itself is cast to
   * ConstraintLayout, so any other root type throws ClassCastException.
   */
  @NonNull
  public static ComposeViewBinding bind(@NonNull final View rootView) {
    final ComposeView composeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.composeView);
    if (composeView == null) {
      final String missingId = rootView.getResources().getResourceName(R.id.composeView);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ComposeViewBinding((ConstraintLayout) rootView, composeView);
  }
}
