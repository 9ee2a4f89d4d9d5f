/*
 * Concrete binding for the update-user-info layout. The public constructor maps the tree into 14
 * slots, and the private one casts them into the parent's fields and then registers the navigation
 * and toolbar bindings as children. dirtyFlags holds one bit for each child and one for a full
 * invalidation. hasPendingBindings, invalidateAll and executeBindings handle this binding first,
 * then the toolbar, then the navigation child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;
import com.misatix.winter_orb.R;

public class UpdateUserInfoBindingImpl extends UpdateUserInfoBinding {
  private static final ViewDataBinding.IncludedLayouts includes;

  static {
    // Slot 0, the root DrawerLayout, holds the layout_nav_view include at slot 3; slot 1, the
    // ConstraintLayout, holds the toolbar include at slot 2.
    includes = new ViewDataBinding.IncludedLayouts(14);
    includes.setIncludes(
        0,
        new String[] {"layout_nav_view"},
        new int[] {3},
        new int[] {R.layout.layout_nav_view});
    includes.setIncludes(
        1,
        new String[] {"layout_companion_toolbar"},
        new int[] {2},
        new int[] {R.layout.layout_companion_toolbar});
  }

  private static final SparseIntArray viewIdsMap;

  static {
    viewIdsMap = new SparseIntArray();
    viewIdsMap.put(R.id.inputBirthDateLayout, 4);
    viewIdsMap.put(R.id.inputBirthDate, 5);
    viewIdsMap.put(R.id.selectCountryLayout, 6);
    viewIdsMap.put(R.id.selectCountryText, 7);
    viewIdsMap.put(R.id.selectCountry, 8);
    viewIdsMap.put(R.id.continueBtn, 9);
    viewIdsMap.put(R.id.updateTextOne, 10);
    viewIdsMap.put(R.id.updateTextTwo, 11);
    viewIdsMap.put(R.id.loadingIndicator, 12);
    viewIdsMap.put(R.id.fragmentContainerHomeScreen, 13);
  }

  /**
   * Bits: 0x1 toolbar change, 0x2 navigation change, 0x4 full invalidation. Starting at -1 keeps
   * every bit set until the constructor's invalidateAll writes 0x4.
   */
  private long dirtyFlags = -1L;

  public UpdateUserInfoBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, includes, viewIdsMap));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (companionToolbar.hasPendingBindings()) {
      return true;
    }
    // Reached only when neither this binding nor the toolbar has pending work.
    if (navView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites any child bits already set, leaving only the full-invalidation bit.
        dirtyFlags = 0x4L;
    }
    companionToolbar.invalidateAll();
    navView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the toolbar and 1 is the navigation binding, matching the two local fields
    // reserved in the super constructor; their handlers set 0x1 and 0x2.
    switch (localFieldId) {
      case 0 :
        return onChangeCompanionToolbar((CompanionToolbarBinding) object, fieldId);
      case 1 :
        return onChangeNavView((NavigationDrawerBinding) object, fieldId);
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Cleared before the children run, so a change reported while they bind sets a fresh bit
      // instead of being wiped.
      this.dirtyFlags = 0;
    }
    executeBindingsOn(companionToolbar);
    executeBindingsOn(navView);
  }

  private UpdateUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 0 and 1 are the drawer and rootLayout, neither of which is in viewIdsMap; slots 2 and
    // 3 are the included bindings, and slots 4 to 13 are the id-mapped views.
    super(bindingComponent, root, 2, (Button) bindings[9]
        , (DrawerLayout) bindings[0]
        , (FrameLayout) bindings[13]
        , (TextInputEditText) bindings[5]
        , (TextInputLayout) bindings[4]
        , (ProgressBar) bindings[12]
        , (NavigationDrawerBinding) bindings[3]
        , (CompanionToolbarBinding) bindings[2]
        , (CountryCodePicker) bindings[8]
        , (TextInputLayout) bindings[6]
        , (TextInputEditText) bindings[7]
        , (TextView) bindings[10]
        , (TextView) bindings[11]
        , (ConstraintLayout) bindings[1]
        );
    // Clears the tag the slot lookup used to find this view; rootLayout gets the same treatment
    // below.
    this.drawer.setTag(null);
    this.setContainedBinding(navView);
    this.setContainedBinding(companionToolbar);
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Called after both children are registered, because it cascades invalidateAll into them.
    invalidateAll();
  }

  private boolean onChangeNavView(NavigationDrawerBinding NavView, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeCompanionToolbar(CompanionToolbarBinding CompanionToolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
}
