/*
 * Looks up the report dialog's views by id once and keeps them as final fields, with the
 * LinearLayout root returned by getRoot. Both inflate overloads end in bind, which fetches each
 * required child in turn and constructs the binding only when all nine are present. The first
 * missing one stops the search, and its resource name goes into a NullPointerException. Nothing is
 * observed or rebound; the fields are plain references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.misatix.winter_orb.R;

/**
 * View binding, not data binding, for report_options_dialog: the report reasons as radio buttons,
 * with close, cancel and submit actions.
 */
public final class ReportOptionsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final ImageView cancelX;

  @NonNull
  public final RadioButton didNotParticipate;

  @NonNull
  public final RadioButton duplicateEvent;

  @NonNull
  public final RadioButton incorrectEventDetails;

  @NonNull
  public final RadioButton incorrectMatchResult;

  /**
   * RadioGroup.getCheckedRadioButtonId reports the checked child button's id, or -1 when none is
   * checked.
   */
  @NonNull
  public final RadioGroup reportRadioGroup;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final RadioButton suspiciousActivity;

  private ReportOptionsDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelButton,
      @NonNull ImageView cancelX, @NonNull RadioButton didNotParticipate,
      @NonNull RadioButton duplicateEvent, @NonNull RadioButton incorrectEventDetails,
      @NonNull RadioButton incorrectMatchResult, @NonNull RadioGroup reportRadioGroup,
      @NonNull Button submitButton, @NonNull RadioButton suspiciousActivity) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.cancelX = cancelX;
    this.didNotParticipate = didNotParticipate;
    this.duplicateEvent = duplicateEvent;
    this.incorrectEventDetails = incorrectEventDetails;
    this.incorrectMatchResult = incorrectMatchResult;
    this.reportRadioGroup = reportRadioGroup;
    this.submitButton = submitButton;
    this.suspiciousActivity = suspiciousActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, because inflating attached would return the parent, not
    // the layout's root that bind needs.
    View root = inflater.inflate(R.layout.report_options_dialog, parent, false);
    if (attachToParent) {
      // The add is done by hand once the layout root exists; parent must not be null when
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportOptionsDialogBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break it names the missing view.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the constructor and falling
    // through to the throw.
    missingId: {
      id = R.id.cancelButton;
      // Returns null when rootView holds no child with this id, which ends the search.
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cancelX;
      ImageView cancelX = ViewBindings.findChildViewById(rootView, id);
      if (cancelX == null) {
        break missingId;
      }

      id = R.id.didNotParticipate;
      RadioButton didNotParticipate = ViewBindings.findChildViewById(rootView, id);
      if (didNotParticipate == null) {
        break missingId;
      }

      id = R.id.duplicateEvent;
      RadioButton duplicateEvent = ViewBindings.findChildViewById(rootView, id);
      if (duplicateEvent == null) {
        break missingId;
      }

      id = R.id.incorrectEventDetails;
      RadioButton incorrectEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (incorrectEventDetails == null) {
        break missingId;
      }

      id = R.id.incorrectMatchResult;
      RadioButton incorrectMatchResult = ViewBindings.findChildViewById(rootView, id);
      if (incorrectMatchResult == null) {
        break missingId;
      }

      id = R.id.reportRadioGroup;
      RadioGroup reportRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (reportRadioGroup == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.suspiciousActivity;
      RadioButton suspiciousActivity = ViewBindings.findChildViewById(rootView, id);
      if (suspiciousActivity == null) {
        break missingId;
      }

      // The cast fails if rootView is not a LinearLayout.
      return new ReportOptionsDialogBinding((LinearLayout) rootView, cancelButton, cancelX,
          didNotParticipate, duplicateEvent, incorrectEventDetails, incorrectMatchResult,
          reportRadioGroup, submitButton, suspiciousActivity);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
