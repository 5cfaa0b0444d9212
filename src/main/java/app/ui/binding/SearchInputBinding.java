/*
 * Base for bindings that own a search text input: it keeps that input as a final field and leaves
 * the period-selection model slot for subclasses to fill.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.dashboard.timeperiod.DefaultPeriodSelection;

public abstract class SearchInputBinding extends ViewDataBinding {
  protected DefaultPeriodSelection mSearchModel;

  public final EditText searchInput;

  protected SearchInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
  }
}
