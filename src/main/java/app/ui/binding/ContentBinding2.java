/*
 * Abstract binding base that only adds a protected EditTrackWeekDayItem model slot, null until
 * assigned.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.dravofen.EditTrackWeekDayItem;

public abstract class ContentBinding2 extends ViewDataBinding {
  protected EditTrackWeekDayItem mViewModel;

  protected ContentBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
