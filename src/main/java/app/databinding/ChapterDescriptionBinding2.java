/*
 * Concrete binding for the chapter description layout: it finds the container, text and video list
 * views by id, hands them to the parent class, and keeps the root scroll view for itself. It has
 * no variables and no observed children, so its binding work is only dirty-flag bookkeeping:
 * invalidateAll marks it dirty and requests a rebind, and executeBindings clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.misatix.winter_orb.R;

public class ChapterDescriptionBinding2 extends ChapterDescriptionBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;

  private static final SparseIntArray viewIdsMap = new SparseIntArray();

  /**
   * Starts with every bit set, so hasPendingBindings reports true before any pass; the
   * constructor's invalidateAll then narrows it to the single bit 0x1.
   */
  private long dirtyFlags = -1L;

  private final ScrollView scrollRoot;

  static {
    viewIdsMap.put(R.id.chapterDescriptionContainer, 1);
    viewIdsMap.put(R.id.chapterDescriptionText, 2);
    viewIdsMap.put(R.id.chapterVideoList, 3);
  }

  public ChapterDescriptionBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: slot 0 is the root scroll view and slots 1 to 3 are the ids listed in
    // viewIdsMap.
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
      // Reports true for any id without storing the value.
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

  private ChapterDescriptionBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ConstraintLayout) bindings[1]
        , (TextView) bindings[2]
        , (RecyclerView) bindings[3]
        );
    this.scrollRoot = (ScrollView) bindings[0];
    this.scrollRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
