/*
 * A configuration entry that shows the comma-joined labels of its assigned ids as its value and
 * runs the given click callback as its action.
 */
package app.search

import com.galtezo.troi.data.model.LabelledId
import app.model.settings.StringConfigurationEntry
import dashboard.DashboardConfigurationPresenter

class OptionSelectionItem(val parent: DashboardConfigurationPresenter, name: String, icon: String, private var onClick: (() -> Unit)?) : StringConfigurationEntry(parent, name, "", icon) {
	private var labelledIds: List<LabelledId>? = null

	fun setLabelledIds(labelledIds: List<LabelledId>?) {
		this.labelledIds = labelledIds
		// Null ids give an empty value string.
		value = labelledIds?.map { it.label }?.joinToString() ?: ""
	}


	override fun performAction() {
		onClick?.invoke()
	}
}
