/*
 * Base binding holding only a NotificationSettingsViewModel for subclasses to bind, with no view
 * references.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import ui.notifications.NotificationSettingsViewModel;

public abstract class ViewModelBinding2 extends ViewDataBinding {
    protected NotificationSettingsViewModel viewModel;

    protected ViewModelBinding2(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
