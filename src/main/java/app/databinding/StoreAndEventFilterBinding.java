/*
 * Abstract holder for the store and event filter screen: sort and distance radio groups, a date
 * row, two ExpansionView sections, apply and clear controls, and a switch, plus a FilterViewModel
 * variable. Views arrive through the protected constructor into final public fields. The view
 * model is set through the abstract setViewModel, which StoreAndEventFilterBindingImpl implements
 * by storing it and scheduling a rebind. Both inflate methods call ViewDataBinding.inflateInternal
 * with fragment_store_and_event_filter, no parent and attachToRoot false, so the returned root is
 * detached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.misatix.winter_orb.R;
import com.misatix.winter_orb.features.storeandeventlocator.storeandeventfilter.ExpansionView;
import filter.FilterViewModel;

@SuppressWarnings("unchecked")
public abstract class StoreAndEventFilterBinding extends ViewDataBinding {
  public final Button applyButton;

  public final LinearLayout calendarAction;

  public final TextView clearFilters;

  public final TextView dateText;

  public final RadioGroup distanceOptionsGroup;

  /**
   * The four unit options get their text in the subclass from the view model's distance-unit
   * LiveData values, first through fourth in matching order.
   */
  public final RadioButton firstUnitOption;

  public final RadioButton secondUnitOption;

  public final RadioButton thirdUnitOption;

  public final RadioButton fourthUnitOption;

  public final ImageView exitIcon;

  public final TextView filterDateTitle;

  public final TextView filterDistanceTitle;

  public final View filterDistanceTitleSeparationLine;

  /**
   * In the subclass these sections are only cast from their slots; no data is bound to them.
   */
  public final ExpansionView filterEventTypeSection;

  public final ExpansionView filterFormatSection;

  public final TextView filterTitle;

  public final TextView kmText;

  public final Guideline leftGuideline;

  public final Guideline rightGuideline;

  public final View searchDateTitleSeparationLine;

  public final ImageView selCalendarIcon;

  public final RadioGroup sortOptionsGroup;

  public final RadioButton sortOptionsGroupDate;

  public final RadioButton sortOptionsGroupDistance;

  public final TextView sortTitle;

  public final View sortTitleSeparationLine;

  /**
   * In the subclass, its checked state is forwarded to the view model's setUseKilometers.
   */
  public final SwitchMaterial filterSwitch;

  public final ConstraintLayout rootLayout;

  /**
   * Null until setViewModel is called; the subclass reads it on each binding pass and on each
   * switch toggle.
   */
  protected FilterViewModel viewModel;

  /**
   * Argument order differs from field declaration order, with rootLayout second here, so a
   * subclass has to follow this signature and not the field list.
   */
  protected StoreAndEventFilterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button applyButton, ConstraintLayout rootLayout, LinearLayout calendarAction,
      TextView clearFilters, TextView dateText,
      RadioGroup distanceOptionsGroup, RadioButton firstUnitOption, RadioButton secondUnitOption,
      RadioButton thirdUnitOption, RadioButton fourthUnitOption, ImageView exitIcon,
      TextView filterDateTitle, TextView filterDistanceTitle,
      View filterDistanceTitleSeparationLine, ExpansionView filterEventTypeSection,
      ExpansionView filterFormatSection, TextView filterTitle, TextView kmText,
      Guideline leftGuideline, Guideline rightGuideline, View searchDateTitleSeparationLine,
      ImageView selCalendarIcon, RadioGroup sortOptionsGroup, RadioButton sortOptionsGroupDate,
      RadioButton sortOptionsGroupDistance, TextView sortTitle, View sortTitleSeparationLine,
      SwitchMaterial filterSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.applyButton = applyButton;
    this.rootLayout = rootLayout;
    this.calendarAction = calendarAction;
    this.clearFilters = clearFilters;
    this.dateText = dateText;
    this.distanceOptionsGroup = distanceOptionsGroup;
    this.firstUnitOption = firstUnitOption;
    this.secondUnitOption = secondUnitOption;
    this.thirdUnitOption = thirdUnitOption;
    this.fourthUnitOption = fourthUnitOption;
    this.exitIcon = exitIcon;
    this.filterDateTitle = filterDateTitle;
    this.filterDistanceTitle = filterDistanceTitle;
    this.filterDistanceTitleSeparationLine = filterDistanceTitleSeparationLine;
    this.filterEventTypeSection = filterEventTypeSection;
    this.filterFormatSection = filterFormatSection;
    this.filterTitle = filterTitle;
    this.kmText = kmText;
    this.leftGuideline = leftGuideline;
    this.rightGuideline = rightGuideline;
    this.searchDateTitleSeparationLine = searchDateTitleSeparationLine;
    this.selCalendarIcon = selCalendarIcon;
    this.sortOptionsGroup = sortOptionsGroup;
    this.sortOptionsGroupDate = sortOptionsGroupDate;
    this.sortOptionsGroupDistance = sortOptionsGroupDistance;
    this.sortTitle = sortTitle;
    this.sortTitleSeparationLine = sortTitleSeparationLine;
    this.filterSwitch = filterSwitch;
  }

  /**
   * The subclass stores the model and schedules a rebind; with null, the next pass drops the unit
   * observers and sets each unit text to null.
   */
  public abstract void setViewModel(FilterViewModel viewModel);

  /**
   * The looked-up default component is passed as the component.
   */
  public static StoreAndEventFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static StoreAndEventFilterBinding inflate(LayoutInflater inflater, Object component) {
    return (StoreAndEventFilterBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.fragment_store_and_event_filter, null, false, component);
  }
}
