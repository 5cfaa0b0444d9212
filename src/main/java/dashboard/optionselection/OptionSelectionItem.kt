package dashboard.optionselection

import app.model.settings.StringConfigurationEntry
import com.galtezo.troi.data.model.LabelledId
import dashboard.DashboardConfigurationPresenter

/**
 * Configuration row that shows the label of the chosen id and runs onClick when tapped.
 */
class OptionSelectionItem(
    private val parent: DashboardConfigurationPresenter,
    name: String,
    icon: String,
    private var onClick: (() -> Unit)?,
) : StringConfigurationEntry(parent, name, "", icon) {
    private var selectedId: LabelledId? = null

    /**
     * A null id clears the shown value.
     */
    fun setSelectedId(selectedId: LabelledId?) {
        this.selectedId = selectedId
        value = selectedId?.label ?: ""
    }

    /**
     * Does nothing when no onClick callback was given.
     */
    override fun performAction() {
        onClick?.invoke()
    }
}
