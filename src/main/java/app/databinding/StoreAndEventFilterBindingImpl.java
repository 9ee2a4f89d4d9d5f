/*
 * Implements the filter screen binding: the four distance-unit LiveData strings of a
 * FilterViewModel become the texts of the four unit radio buttons, and toggling filterSwitch calls
 * the model's setUseKilometers. setViewModel and the four onChange handlers OR bits into
 * mDirtyFlags and then a rebind runs. executeBindings takes and clears the bits under the lock and
 * re-reads only the units whose own bit, the model bit or the full-invalidate bit is set. It
 * re-registers each unit LiveData on its local field slot, writes the texts, and on full
 * invalidation installs the switch listener, which calls back into onCheckedChanged.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.ExpansionView;
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.StoreAndEventsUnits;
import filter.FilterViewModel;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.FilterSwitchListener;

@SuppressWarnings("unchecked")
public class StoreAndEventFilterBindingImpl extends StoreAndEventFilterBinding implements FilterSwitchListener.Listener {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Holds ids for slots 6 to 27 only. Slots 0 to 5 are the root, the switch and the four unit
   * buttons, whose tags the constructor clears; they are found by those tags rather than by id.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  // Dirty bits: 0x1 second unit, 0x2 fourth unit, 0x4 first unit, 0x8 third unit,
  // 0x10 view model, 0x20 switch listener.
  private long mDirtyFlags = -1L;

  /**
   * Created once in the constructor and installed on filterSwitch by executeBindings whenever bit
   * 0x20 is set.
   */
  private final CompoundButton.OnCheckedChangeListener mCallback2;

  static {
    sViewsWithIds.put(R.id.exitIcon, 6);
    sViewsWithIds.put(R.id.leftGuideLine, 7);
    sViewsWithIds.put(R.id.rightGuideLine, 8);
    sViewsWithIds.put(R.id.clearFilters, 9);
    sViewsWithIds.put(R.id.filterTitle, 10);
    sViewsWithIds.put(R.id.sortTitle, 11);
    sViewsWithIds.put(R.id.sortTitleSeparationLine, 12);
    sViewsWithIds.put(R.id.sortOptionsGroup, 13);
    sViewsWithIds.put(R.id.sortOptionsGroupDate, 14);
    sViewsWithIds.put(R.id.sortOptionsGroupDistance, 15);
    sViewsWithIds.put(R.id.filterDistanceTitle, 16);
    sViewsWithIds.put(R.id.km_text, 17);
    sViewsWithIds.put(R.id.filterDistanceTitleSeparationLine, 18);
    sViewsWithIds.put(R.id.distanceOptionsGroup, 19);
    sViewsWithIds.put(R.id.filterDateTitle, 20);
    sViewsWithIds.put(R.id.searchDateTitleSeparationLine, 21);
    sViewsWithIds.put(R.id.calendarAction, 22);
    sViewsWithIds.put(R.id.sel_calendar_ic, 23);
    sViewsWithIds.put(R.id.dateText, 24);
    sViewsWithIds.put(R.id.filterFormatSection, 25);
    sViewsWithIds.put(R.id.filterEventTypeSection, 26);
    sViewsWithIds.put(R.id.applyButton, 27);
  }

  public StoreAndEventFilterBindingImpl(DataBindingComponent bindingComponent,
      View root) {
    // 28 slots: indexes 0 to 27, matching the highest slot in the id table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds
    ));
  }

  private StoreAndEventFilterBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 4 local fields, one per unit LiveData; their indexes 0 to 3 are the ones used by
    // updateLiveDataRegistration and switched on in onFieldChange.
    super(bindingComponent, root, 4, (android.widget.Button) bindings[27]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.LinearLayout) bindings[22]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[24]
        , (android.widget.RadioGroup) bindings[19]
        , (android.widget.RadioButton) bindings[2]
        , (android.widget.RadioButton) bindings[3]
        , (android.widget.RadioButton) bindings[4]
        , (android.widget.RadioButton) bindings[5]
        , (android.widget.ImageView) bindings[6]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[16]
        , (android.view.View) bindings[18]
        , (ExpansionView) bindings[26]
        , (ExpansionView) bindings[25]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[17]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (androidx.constraintlayout.widget.Guideline) bindings[8]
        , (android.view.View) bindings[21]
        , (android.widget.ImageView) bindings[23]
        , (android.widget.RadioGroup) bindings[13]
        , (android.widget.RadioButton) bindings[14]
        , (android.widget.RadioButton) bindings[15]
        , (android.widget.TextView) bindings[11]
        , (android.view.View) bindings[12]
        , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
    );
    this.rootLayout.setTag(null);
    this.firstUnitOption.setTag(null);
    this.secondUnitOption.setTag(null);
    this.thirdUnitOption.setTag(null);
    this.fourthUnitOption.setTag(null);
    this.filterSwitch.setTag(null);
    setRootTag(root);
    // Source id 1 comes back as sourceId in onCheckedChanged, which does not read it.
    mCallback2 = new FilterSwitchListener(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only 0x20 is set, yet every mask in executeBindings includes it: 0x20 ANDed with 0x31,
        // 0x32, 0x34 and 0x38 is nonzero each time, so a full invalidation re-reads all four units
        // and reinstalls the switch listener.
        mDirtyFlags = 0x20L;
    }
    requestRebind();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // 2 is the variable id for viewModel, the same id setViewModel passes to
    // notifyPropertyChanged; any other id returns false and changes nothing.
    if (2 == variableId) {
      setViewModel((FilterViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  @SuppressWarnings({"unchecked", "RedundantCast"})
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot a LiveData was registered on in executeBindings: 0 is the second
    // unit, 1 the fourth, 2 the first and 3 the third. A true result lets the base class schedule
    // a rebind; unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onChangeSecondUnit((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 1 :
        return onChangeFourthUnit((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 2 :
        return onChangeFirstUnit((androidx.lifecycle.MutableLiveData) object, fieldId);
      case 3 :
        return onChangeThirdUnit((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
    }
  // fieldId 0 means the whole observable changed
  private boolean onChangeSecondUnit(androidx.lifecycle.MutableLiveData secondUnit, int fieldId) {
    // Any other fieldId leaves the flags alone and returns false, so no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFourthUnit(androidx.lifecycle.MutableLiveData fourthUnit, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFirstUnit(androidx.lifecycle.MutableLiveData firstUnit, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeThirdUnit(androidx.lifecycle.MutableLiveData thirdUnit, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(FilterViewModel viewModel) {
    // The reference is written outside the lock; only the dirty bit is guarded.
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    // Notifies property callbacks registered on this binding under id 2, the id setVariable
    // accepts.
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Copying and then zeroing under one lock means a change arriving during this pass sets fresh
    // bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StoreAndEventsUnits viewModelDistanceUnits = null;
    java.lang.String viewModelThirdUnitValue = null;
    java.lang.String viewModelSecondUnitValue = null;
    FilterViewModel viewModel = this.viewModel;
    java.lang.String viewModelFourthUnitValue = null;
    java.lang.String viewModelFirstUnitValue = null;
    LiveData viewModelDistanceUnitsFirstUnit = null;
    LiveData viewModelDistanceUnitsThirdUnit = null;
    LiveData viewModelDistanceUnitsFourthUnit = null;
    LiveData viewModelDistanceUnitsSecondUnit = null;

    // 0x3f covers all six dirty bits; if none is set, nothing is read and no text is written.
    if ((dirtyFlags & 0x3fL) != 0) {

      // A null model leaves every unit LiveData null, so each registration below drops its old
      // observer and each unit text is set to null.
      if (viewModel != null) {
        // read viewModel.distanceUnits
        viewModelDistanceUnits = viewModel.getDistanceUnits();
      }

      // 0x31 is the second-unit bit 0x1 plus the model bit 0x10 and the full-invalidate bit 0x20.
      // Example: a change only to firstUnit leaves the flags at 0x4, so this block is skipped and
      // only the 0x34 block runs.
      if ((dirtyFlags & 0x31L) != 0) {
        if (viewModelDistanceUnits != null) {
          // read viewModel.distanceUnits.secondUnit
          viewModelDistanceUnitsSecondUnit = viewModelDistanceUnits.getSecondUnit();
        }
        // Runs even when the LiveData is null, so a new model or unit object unregisters the old
        // LiveData on slot 0 and observes the new one; later changes come back through
        // onFieldChange case 0.
        updateLiveDataRegistration(0, viewModelDistanceUnitsSecondUnit);
        if (viewModelDistanceUnitsSecondUnit != null) {
          // The LiveData is raw, so the value is cast; a value that is not a String would throw
          // ClassCastException here.
          viewModelSecondUnitValue = (String) viewModelDistanceUnitsSecondUnit.getValue();
        }
      }

      if ((dirtyFlags & 0x32L) != 0) {
        if (viewModelDistanceUnits != null) {
          // read viewModel.distanceUnits.fourthUnit
          viewModelDistanceUnitsFourthUnit = viewModelDistanceUnits.getFourthUnit();
        }
        updateLiveDataRegistration(1, viewModelDistanceUnitsFourthUnit);
        if (viewModelDistanceUnitsFourthUnit != null) {
          viewModelFourthUnitValue = (String) viewModelDistanceUnitsFourthUnit.getValue();
        }
      }

      if ((dirtyFlags & 0x34L) != 0) {
        if (viewModelDistanceUnits != null) {
          // read viewModel.distanceUnits.firstUnit
          viewModelDistanceUnitsFirstUnit = viewModelDistanceUnits.getFirstUnit();
        }
        updateLiveDataRegistration(2, viewModelDistanceUnitsFirstUnit);
        if (viewModelDistanceUnitsFirstUnit != null) {
          viewModelFirstUnitValue = (String) viewModelDistanceUnitsFirstUnit.getValue();
        }
      }

      if ((dirtyFlags & 0x38L) != 0) {
        if (viewModelDistanceUnits != null) {
          // read viewModel.distanceUnits.thirdUnit
          viewModelDistanceUnitsThirdUnit = viewModelDistanceUnits.getThirdUnit();
        }
        updateLiveDataRegistration(3, viewModelDistanceUnitsThirdUnit);
        if (viewModelDistanceUnitsThirdUnit != null) {
          viewModelThirdUnitValue = (String) viewModelDistanceUnitsThirdUnit.getValue();
        }
      }
    }
    // Uses the same masks as above, so a text is written only when its value was just re-read;
    // writing on other bits would blank unchanged options with the null locals.
    if ((dirtyFlags & 0x34L) != 0) {
      TextViewBindingAdapter.setText(this.firstUnitOption, viewModelFirstUnitValue);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      TextViewBindingAdapter.setText(this.secondUnitOption, viewModelSecondUnitValue);
    }
    if ((dirtyFlags & 0x38L) != 0) {
      TextViewBindingAdapter.setText(this.thirdUnitOption, viewModelThirdUnitValue);
    }
    if ((dirtyFlags & 0x32L) != 0) {
      TextViewBindingAdapter.setText(this.fourthUnitOption, viewModelFourthUnitValue);
    }
    // 0x20 is set only at construction and by invalidateAll, so the listener is not reinstalled on
    // each model or unit change.
    if ((dirtyFlags & 0x20L) != 0) {
      // null is passed for the second listener, so only the checked-change listener is attached.
      CompoundButtonBindingAdapter.setListeners(this.filterSwitch, mCallback2, null);
    }

  }

  /**
   * Called by the FilterSwitchListener built in the constructor; isChecked is passed straight to
   * the model.
   */
  @Override
  public final void onCheckedChanged(int sourceId , android.widget.CompoundButton buttonView, boolean isChecked) {
    // localize variables for thread safety
    FilterViewModel viewModel = this.viewModel;
    boolean viewModelJavaLangObjectNull = false;

    // True when a view model is set; otherwise the toggle is ignored.
    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {
      viewModel.setUseKilometers(isChecked);
    }
  }
}
