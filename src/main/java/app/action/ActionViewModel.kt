package app.action

import androidx.databinding.ObservableBoolean
import app.viewmodel.BindingItem
import com.galtezo.troi.data.dbmodel.DashboardPreset
import com.troi.app.R
import dashboard.DashboardConfigurationPresenter

/**
 * A saved view in the dashboard configuration; a tap selects it. The standard view uses this row
 * as it is, stored views the swipeable FrameModel.
 */
open class ActionViewModel(
    protected val parent: DashboardConfigurationPresenter,
    preset: DashboardPreset
) : BindingItem<DashboardPreset>(preset) {

    override val layoutId = R.layout.item_preset_default

    val isSelected = ObservableBoolean(false)

    /**
     * The row's mark is shown while the view is selected.
     */
    val visible: ObservableBoolean
        get() = isSelected

    val value: DashboardPreset?
        get() = item

    val preset: DashboardPreset?
        get() = item

    fun selectPreset() {
        parent.onItemSelected(item)
    }
}
