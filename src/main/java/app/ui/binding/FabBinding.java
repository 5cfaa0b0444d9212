/*
 * Abstract binding base that exposes a label, an included CalendarBinding row and a floating
 * action button as final fields, and has a protected TimeTrackingFragment slot. The constructor
 * passes the first three arguments to ViewDataBinding and then stores the three views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.timetracking.TimeTrackingFragment;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FabBinding extends ViewDataBinding {
    public final TextView label;
    public final CalendarBinding includedRow;
    public final FloatingActionButton fab;
    protected TimeTrackingFragment model;

    protected FabBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView label
            , CalendarBinding includedRow
            , FloatingActionButton fab
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.includedRow = includedRow;
        this.fab = fab;
    }

}
