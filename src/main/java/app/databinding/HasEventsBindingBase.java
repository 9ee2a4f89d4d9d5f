/*
 * Holds four views — a progress indicator, a RecyclerView and a ComposeView inside a
 * ConstraintLayout — and passes the binding component, root and observed-field count on to
 * ViewDataBinding. All four are public final and set once in the constructor. No behavior is
 * added, so a subclass supplies the rebinding methods.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class HasEventsBindingBase extends ViewDataBinding {
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout rootLayout;

  protected HasEventsBindingBase(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final CircularProgressIndicator progressIndicator,
      final RecyclerView recyclerView, final ComposeView composeView,
      final ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
    this.composeView = composeView;
    this.rootLayout = rootLayout;
  }
}
