package app.label

import app.viewmodel.BindingItem
import com.troi.app.R
import dashboard.DashboardConfigurationPresenter

/**
 * The "new view" row of the dashboard configuration: saves the current settings under a new name.
 */
class LabelViewModel(private val parent: DashboardConfigurationPresenter) : BindingItem<Unit>() {

    override val layoutId = R.layout.item_new_preset

    fun select() {
        parent.createPreset()
    }
}
