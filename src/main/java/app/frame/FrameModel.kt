package app.frame

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.ItemTouchHelper
import app.action.ActionViewModel
import app.decoration.LayoutHost
import app.dialog.NameDialogData
import app.ui.ServiceLocator
import com.galtezo.troi.data.dbmodel.DashboardPreset
import com.troi.app.R
import dashboard.DashboardConfigurationPresenter

/**
 * A stored view in the dashboard configuration: a tap selects it, the star marks it as a favourite
 * (favourites are listed in the drawer), the edit action renames it and a swipe asks to delete it.
 */
class FrameModel(
    parentViewModel: DashboardConfigurationPresenter,
    preset: DashboardPreset,
    isSelected: Boolean
) : ActionViewModel(parentViewModel, preset), LayoutHost {

    override val layoutId = R.layout.item_preset

    val titleText = ObservableField(preset.name)

    /**
     * Whether the view is a favourite.
     */
    val selectedState = ObservableBoolean(preset.isFavourite)

    /**
     * The rename action is offered in edit mode only.
     */
    val enabledState: ObservableBoolean
        get() = parent.editMode

    val visibleState: ObservableBoolean
        get() = this.isSelected

    init {
        this.isSelected.set(isSelected)
    }

    fun onItemClicked() {
        selectPreset()
    }

    fun onToggleClicked() {
        val preset = item ?: return
        parent.presetRepository.setFavourite(preset, !preset.isFavourite)
        selectedState.set(preset.isFavourite)
    }

    fun onActionClicked() {
        val preset = item ?: return
        parent.showMessage(
            NameDialogData(
                title = ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_preset_title),
                detail = null,
                currentValue = preset.name,
                callback = { parent.renamePreset(preset, it); titleText.set(preset.name) }
            )
        )
    }

    // A swipe to the left asks whether to delete the view.
    override val isReversed = true

    override val maxCount = ItemTouchHelper.LEFT

    override fun refresh() {
        parent.removeItem(this)
    }
}
