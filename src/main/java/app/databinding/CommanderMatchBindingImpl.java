/*
 * Concrete binding for the commander match layout. The public constructor maps the view tree into
 * 18 slots, and the private one casts those slots into the parent's fields, binds the background
 * view and attaches the included toolbar binding as a child. The only dynamic state is dirtyFlags
 * plus the toolbar's own pending state. hasPendingBindings and invalidateAll cascade to the
 * toolbar, and executeBindings clears this binding's flags before running the toolbar's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.misatix.winter_orb.R;

public class CommanderMatchBindingImpl extends CommanderMatchBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  static {
    // Declares 18 slots in all; slot 1, the ConstraintLayout, holds the included toolbar layout,
    // and its binding lands in slot 3.
    includes = new ViewDataBinding.IncludedLayouts(18);
    includes.setIncludes(
        1,
        new String[] {"layout_companion_toolbar"},
        new int[] {3},
        new int[] {R.layout.layout_companion_toolbar});
  }

  private static final SparseIntArray viewIdsMap;

  static {
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(R.id.backgroundLayout, 2);
    viewIdsMap.put(R.id.commanderGameContainer, 4);
    viewIdsMap.put(R.id.tableTitle, 5);
    viewIdsMap.put(R.id.playersTitle, 6);
    viewIdsMap.put(R.id.divider, 7);
    viewIdsMap.put(R.id.matchTable, 8);
    viewIdsMap.put(R.id.numberOfPlayers, 9);
    viewIdsMap.put(R.id.dividerLine, 10);
    viewIdsMap.put(R.id.playersNamesList, 11);
    viewIdsMap.put(R.id.minerelButton, 12);
    viewIdsMap.put(R.id.mineRelImage, 13);
    viewIdsMap.put(R.id.mineRelButtonText, 14);
    viewIdsMap.put(R.id.commanderMatchInformation, 15);
    viewIdsMap.put(R.id.exitButton, 16);
    viewIdsMap.put(R.id.goToQueueButton, 17);
  }

  /**
   * Bit 0x1 records a toolbar change and 0x2 a full invalidation; the initial -1 sets every bit
   * until the constructor's invalidateAll replaces them with 0x2.
   */
  private long dirtyFlags = -1L;

  private final FrameLayout rootFrame;

  public CommanderMatchBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 18, includes, viewIdsMap));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the included toolbar counts as pending here too, because executeBindings
    // drives the toolbar.
    if (companionToolbar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x2L;
    }
    companionToolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the toolbar, matching the one local field the super constructor reserves.
    switch (localFieldId) {
      case 0 :
        return onChangeCompanionToolbar((CompanionToolbarBinding) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
    // The flags are cleared before the child runs, so a toolbar change reported during its pass
    // sets a new bit instead of being erased.
    executeBindingsOn(companionToolbar);
  }

  private CommanderMatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The background view is optional; it is only bound when present in the layout.
    super(bindingComponent, root, 1, bindings[2] != null ? BackgroundImageBinding.bind((View) bindings[2]) : null
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[1]
        , (TextView) bindings[15]
        , (View) bindings[7]
        , (View) bindings[10]
        , (Button) bindings[16]
        , (Button) bindings[17]
        , (TextView) bindings[14]
        , (ImageView) bindings[13]
        , (ConstraintLayout) bindings[12]
        , (CompanionToolbarBinding) bindings[3]
        , (TextView) bindings[8]
        , (TextView) bindings[9]
        , (RecyclerView) bindings[11]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        );
    // Clears the tag that mapBindings used to find this view.
    this.rootLayout.setTag(null);
    // Makes this binding the toolbar's container, so a rebind the toolbar requests goes through
    // this binding.
    this.setContainedBinding(companionToolbar);
    this.rootFrame = (FrameLayout) bindings[0];
    this.rootFrame.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onChangeCompanionToolbar(CompanionToolbarBinding CompanionToolbar,
      int fieldId) {
    // Only field id 0 marks the binding dirty; any other id leaves the flags alone and returns
    // false.
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
