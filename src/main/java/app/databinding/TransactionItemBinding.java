/*
 * Holds the amount text, description text and padding view of a transaction row; a subclass passes
 * them in after looking them up, and no inflate method is declared here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TransactionItemBinding extends ViewDataBinding {
  @NonNull

  public final TextView amount;

  @NonNull

  public final TextView description;

  @NonNull

  public final View padding;

  protected TransactionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amount, TextView description, View padding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amount = amount;
    this.description = description;
    this.padding = padding;
  }
}
