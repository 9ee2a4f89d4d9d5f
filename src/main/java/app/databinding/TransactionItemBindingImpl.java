/*
 * Concrete binding for a transaction row. The public constructor maps the view tree into four
 * slots, and the private one casts them into the parent's fields while keeping the root
 * ConstraintLayout itself. With no variables and no observed children, the binding work reduces to
 * a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class TransactionItemBindingImpl extends TransactionItemBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdsMap;

  static {
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(R.id.amount, 1);
    viewIdsMap.put(R.id.padding, 2);
    viewIdsMap.put(R.id.description, 3);
  }

  /**
   * Every bit is set at first, so hasPendingBindings is true before any pass; the constructor's
   * invalidateAll replaces this with 0x1.
   */
  private long dirtyFlags = -1L;

  private final ConstraintLayout rootLayout;

  public TransactionItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdsMap));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }

  private TransactionItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The parent's parameter order is amount, description, padding, so slots 1, 3 and 2 are passed
    // in that order rather than by slot number.
    super(bindingComponent, root, 0, (TextView) bindings[1]
        , (TextView) bindings[3]
        , (View) bindings[2]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
