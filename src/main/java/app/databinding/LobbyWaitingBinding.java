/*
 * Binds a waiting-screen layout that includes a toolbar layout. The static tables tell mapBindings
 * where, in a 14-slot array, to put the included toolbar binding and the id'd views; the private
 * constructor casts the slots and passes them to the superclass. The toolbar binding is registered
 * as contained, so invalidation, pending checks and execution are forwarded to it. Toolbar changes
 * arrive through onFieldChange as local field 0 and set bit 0x1, while invalidateAll sets bit 0x2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.misatix.winter_orb.R;

public class LobbyWaitingBinding extends TwoHGWaitingFragmentBinding {

  /**
   * Sized 14 to match the slot count; only the entry for slot 1 is filled.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(14);

  @Nullable
  private static final SparseIntArray viewsWithIds;

  static {
    // Inside the view at slot 1 (lobbyRoot), the include of layout_companion_toolbar goes to slot
    // 2, so bindings[2] holds a CompanionToolbarBinding instead of a View.
    includes.setIncludes(1
        , new String[] {"layout_companion_toolbar"}
        , new int[] {2}
        , new int[] {R.layout.layout_companion_toolbar});
    // Id'd views take slots 3 to 13, after the outer frame (0), lobbyRoot (1) and the toolbar (2).
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.waitingBackgroundScreen, 3);
    viewsWithIds.put(R.id.backgroundShadowGradient, 4);
    viewsWithIds.put(R.id.refreshLayout, 5);
    viewsWithIds.put(R.id.magicIconImage, 6);
    viewsWithIds.put(R.id.waitingText, 7);
    viewsWithIds.put(R.id.guidLineHorizontal, 8);
    viewsWithIds.put(R.id.format, 9);
    viewsWithIds.put(R.id.pairing_type, 10);
    viewsWithIds.put(R.id.games_per_match, 11);
    viewsWithIds.put(R.id.expeditedLobbyTitle, 12);
    viewsWithIds.put(R.id.expeditedLobbyDescription, 13);
  }

  // views
  @NonNull
  private final android.widget.FrameLayout waitingFrame;
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout lobbyRoot;

  public LobbyWaitingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Example: refreshLayout maps to slot 5, which the private constructor casts to
    // SwipeRefreshLayout.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
  }
  private LobbyWaitingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 leaves room to observe the included toolbar as local field 0.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[4]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[11]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[10]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
        , (CompanionToolbarBinding) bindings[2]
        , (android.widget.ImageSwitcher) bindings[3]
        , (android.widget.TextSwitcher) bindings[7]
        );
    // Slots 0 and 1 are the outer FrameLayout and the ConstraintLayout that holds the include;
    // both have their tags cleared.
    this.waitingFrame = (android.widget.FrameLayout) bindings[0];
    this.waitingFrame.setTag(null);
    this.lobbyRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.lobbyRoot.setTag(null);
    // toolbar is the field the superclass filled from bindings[2]; this marks this binding as its
    // container, so the toolbar's rebind requests go through it.
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        // Checks its own flags under the lock, then the toolbar outside it, so a pending change in
        // either makes the result true.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (toolbar.hasPendingBindings()) {
        return true;
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Bit 0x2 stands for invalidation of this binding itself, and bit 0x1 is left for toolbar
        // changes set in onToolbarChanged.
        dirtyFlags = 0x2L;
    }
    // Invalidates the included binding too, so a full rebind also refreshes the toolbar.
    toolbar.invalidateAll();
    requestRebind();
  }

  /**
   * Only field id 0 sets bit 0x1 and returns true; any other field id is ignored and returns
   * false.
   */
  private boolean onToolbarChanged(CompanionToolbarBinding Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Stores nothing and answers true for every id; the class has no variable fields.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // Local field 0 is the toolbar, and the cast relies on that mapping.
        return onToolbarChanged((CompanionToolbarBinding) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Clears both bits first, then runs the toolbar's bindings, even though this binding writes
      // no view itself.
      this.dirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(toolbar);
  }
  // dirty flag
  private  long dirtyFlags = 0xffffffffffffffffL;
}
