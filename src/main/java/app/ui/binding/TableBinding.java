package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.chart.TableViewModel;

/**
 * Base binding exposing one TableView, with its TableViewModel held in viewModel.
 */
public abstract class TableBinding extends ViewDataBinding {

    protected TableViewModel viewModel;
    // views
    public final com.evrencoskun.tableview.TableView tableView;

    protected TableBinding(Object bindingComponent, View root, int localFieldCount
        , com.evrencoskun.tableview.TableView tableView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tableView = tableView;
    }
}
