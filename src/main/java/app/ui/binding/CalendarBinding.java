/*
 * Holds direct references to the views of a month calendar screen so a concrete subclass can bind
 * a calendar view model to them. The views are the navigation and action buttons, the dividers,
 * the month label and row, the week row and the calendar widget. They arrive once through the
 * constructor and never change, while the model is supplied later through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtezo.troi.commons.TroiCalendar;

import app.dravofen.DravoFenCalendarViewModel;

/**
 * Calendar screen binding. Subclasses keep the current model in calendarModel.
 */
public abstract class CalendarBinding extends ViewDataBinding {
  protected DravoFenCalendarViewModel calendarModel;

  public final RelativeLayout calendarContainer;

  public final ImageView leftButton;

  public final View leftDivider;

  public final TextView monthLabel;

  public final RelativeLayout monthRow;

  public final ImageView nextButton;

  public final View rightDivider;

  public final ImageView settingsButton;

  public final ImageView todayButton;

  public final TroiCalendar troiCalendar;

  public final LinearLayout weekRow;

  /**
   * Arguments are matched by position, not by name. The argument passed as rightButton ends up in
   * todayButton, so callers must pass views in the order of this parameter list, which differs
   * from the field order.
   */
  protected CalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftButton, ImageView nextButton, View leftDivider, View rightDivider,
      RelativeLayout calendarContainer, LinearLayout weekRow, RelativeLayout monthRow,
      TextView monthLabel, ImageView rightButton, TroiCalendar troiCalendar,
      ImageView settingsButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftButton = leftButton;
    this.nextButton = nextButton;
    this.leftDivider = leftDivider;
    this.rightDivider = rightDivider;
    this.calendarContainer = calendarContainer;
    this.weekRow = weekRow;
    this.monthRow = monthRow;
    this.monthLabel = monthLabel;
    this.todayButton = rightButton;
    this.troiCalendar = troiCalendar;
    this.settingsButton = settingsButton;
  }

  public abstract void setViewModel(DravoFenCalendarViewModel calendarModel);
}
