/*
 * Binds a layout of seventeen id'd views under a ConstraintLayout root. The public constructor
 * finds the views with mapBindings, and the private one casts each slot and hands the views to the
 * superclass, keeping the root in its own field. There are no variables and no observed fields, so
 * a dirty flag held under the object's lock is the only state. invalidateAll sets the flag and
 * asks for a rebind, hasPendingBindings reports it, and executeBindings clears it without touching
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class ChapterDetailBinding extends ChapterLayoutBinding {

  /**
   * No included layouts are declared, so every slot after the root holds a plain view.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps each view id to its slot in the bindings array; ids use slots 1 to 17 because slot 0 is
   * the root, which is why mapBindings is asked for 18 slots.
   */
  @Nullable
  private static final SparseIntArray viewsWithIds = new SparseIntArray();

  static {
    viewsWithIds.put(R.id.webRotateLayout, 1);
    viewsWithIds.put(R.id.webViewFullScreen, 2);
    viewsWithIds.put(R.id.innerView, 3);
    viewsWithIds.put(R.id.backButton, 4);
    viewsWithIds.put(R.id.chapterTitle, 5);
    viewsWithIds.put(R.id.videoImage, 6);
    viewsWithIds.put(R.id.webImage, 7);
    viewsWithIds.put(R.id.subChapterTitle, 8);
    viewsWithIds.put(R.id.subChaptersBackArrow, 9);
    viewsWithIds.put(R.id.backArrowText, 10);
    viewsWithIds.put(R.id.subChaptersForwardArrow, 11);
    viewsWithIds.put(R.id.forwardArrowText, 12);
    viewsWithIds.put(R.id.chapterProgressBar, 13);
    viewsWithIds.put(R.id.subChaptersProgressText, 14);
    viewsWithIds.put(R.id.leftGuide, 15);
    viewsWithIds.put(R.id.rightGuide, 16);
    viewsWithIds.put(R.id.chapterViewpager, 17);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ChapterDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Example: the view with id backButton lands in slot 4, and the private constructor passes
    // bindings[4] on as an ImageView.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
  }
  private ChapterDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes 0 as the local field count, as nothing observable is tracked; each cast must match
    // the view's type in the layout, or construction fails with ClassCastException.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[10]
        , (android.widget.ImageView) bindings[4]
        , (android.widget.ProgressBar) bindings[13]
        , (android.widget.TextView) bindings[5]
        , (androidx.viewpager2.widget.ViewPager2) bindings[17]
        , (android.widget.TextView) bindings[12]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        , (androidx.constraintlayout.widget.Guideline) bindings[15]
        , (androidx.constraintlayout.widget.Guideline) bindings[16]
        , (android.widget.TextView) bindings[8]
        , (android.widget.ImageView) bindings[9]
        , (android.widget.ImageView) bindings[11]
        , (android.widget.TextView) bindings[14]
        , (android.widget.ImageView) bindings[6]
        , (android.webkit.WebView) bindings[7]
        , (com.github.rongi.rotate_layout.layout.RotateLayout) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
        );
    // Slot 0 holds the root view itself, not an id'd child.
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the root's tag, then setRootTag stores this binding on root so the view can lead back
    // to it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Comes last, once every view field is set, because it marks the binding dirty and schedules
    // executeBindings.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // True from invalidateAll until executeBindings resets the flags to 0.
        return dirtyFlags != 0;
    }
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Assigns rather than ORs, since one bit covers the whole binding; this also replaces the
        // all-ones field initializer once the constructor runs.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and answers true for every id; the class has no variable fields to set.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Empty switch, so every change report returns false.
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Only resets the flag under the lock; no view is written, as nothing is bound to an
      // expression.
      this.dirtyFlags = 0;
    }
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
