/*
 * Holds the chapter separator row's views as public final fields and passes the binding component,
 * root and observed-field count on to ViewDataBinding. Subclasses supply each view already cast,
 * and every field is set once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ChapterSeparatorBindingBase extends ViewDataBinding {
  @NonNull
  public final Barrier bottomBarrier;

  @NonNull
  public final View bottomLine;

  @NonNull
  public final View separatorLineLeft;

  @NonNull
  public final View separatorLineRight;

  @NonNull
  public final TransactionItemBinding overviewItemOne;

  @NonNull
  public final TransactionItemBinding overviewItemThree;

  @NonNull
  public final TransactionItemBinding overviewItemTwo;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The parameter order is fixed and differs from slot order: the items arrive as one, three, two.
   * A subclass must pass them in that order, because all three share the TransactionItemBinding
   * type and a swap would compile but fill the fields with the wrong bindings.
   */
  protected ChapterSeparatorBindingBase(final Object _bindingComponent, final View _root,
      final int _localFieldCount, final Barrier bottomBarrier, final View bottomLine,
      final View separatorLineLeft, final View separatorLineRight,
      final TransactionItemBinding overviewItemOne,
      final TransactionItemBinding overviewItemThree, final TransactionItemBinding overviewItemTwo,
      final ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBarrier = bottomBarrier;
    this.bottomLine = bottomLine;
    this.separatorLineLeft = separatorLineLeft;
    this.separatorLineRight = separatorLineRight;
    this.overviewItemOne = overviewItemOne;
    this.overviewItemThree = overviewItemThree;
    this.overviewItemTwo = overviewItemTwo;
    this.rootLayout = rootLayout;
  }
}
