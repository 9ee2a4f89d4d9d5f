/*
 * View binding for fragment_report_dialog_list_dialog that looks up a RecyclerView and a top notch
 * image under the root and throws with the missing view's resource name if either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.misatix.winter_orb.R;

public final class ReportDialogListBinding {
  private final ConstraintLayout rootView;

  public final RecyclerView list;

  public final ImageView topNotch;

  private ReportDialogListBinding(ConstraintLayout rootView, RecyclerView list,
      ImageView topNotch) {
    this.rootView = rootView;
    this.list = list;
    this.topNotch = topNotch;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ReportDialogListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so bind works on the inflated root itself, then adds it
    // by hand when asked; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_report_dialog_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReportDialogListBinding bind(View rootView) {
    int id;
    // id always holds the id last searched for, so a break leaves it naming the view that was
    // missing; a missing topNotch reports R.id.topNotch.
    missingId: {
      id = R.id.list;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.topNotch;
      ImageView topNotch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (topNotch == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout, so a root of another type throws ClassCastException.
      return new ReportDialogListBinding((ConstraintLayout) rootView, list, topNotch);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
