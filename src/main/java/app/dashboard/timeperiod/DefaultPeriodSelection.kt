/*
 * Lists every DefaultPeriod as a selectable row, filtered live by the search text, and remembers
 * one selected period. Taps go up to TimePeriodSelectionModel, which calls back into
 * setSelectedPeriod or clearSelection to update the row flags. Filtering rebuilds all rows,
 * marking the one equal to selectedPeriod.
 */
package app.dashboard.timeperiod

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import app.item.ListItem
import app.ui.ServiceLocator
import app.viewmodel.BindingItem
import app.viewmodel.HasTitle
import com.galtezo.troi.data.model.DefaultPeriod
import com.troi.app.R
import java.util.Locale

class DefaultPeriodSelection(private val parent: TimePeriodSelectionModel): BindingItem<Unit>(), HasTitle {
    override val layoutId: Int = R.layout.item_default_period_selection
    override val title = ServiceLocator.textFormatter().format(R.string.default_time_period_title)

    private var items = ObservableArrayList<BindingItem<*>>()
    val adapter = ListItem(items)
    private var periods : Array<DefaultPeriod> = DefaultPeriod.values()
    val searchText = ObservableField<String>()
    val searchHint =
        ServiceLocator.textFormatter().format(R.string.dashboard_configuration_option_selection_search_hint)

    private var selectedPeriod = DefaultPeriod.default

    init {
        items.addAll(periods.map { DefaultPeriodItem(this, it, it == selectedPeriod) })
        // Each change of searchText refilters; null counts as empty, and an empty query matches
        // every period because every string contains "".
        observe(searchText) { filterPeriods(it ?: "") }
    }

    private fun filterPeriods(text: String) {

        // Query and labels are both lowercased with the default locale, so "Week" matches a label
        // "Last week".
        val normalizedQuery = text.lowercase(Locale.getDefault())

        // Matches against the displayed localized label, not the enum name.
        val filtered = periods
            .filter { period ->
                ServiceLocator.textFormatter()
                    .format(period.stringRes)
                    .lowercase(Locale.getDefault())
                    .contains(normalizedQuery)
            }

        items.clear()

        items.addAll(
            filtered.map { period ->
                DefaultPeriodItem(this, period, period == selectedPeriod)
            }
        )
    }

    fun clearSearch() {
        searchText.set("")
    }

    /**
     * Clears only the row flags; selectedPeriod keeps its value.
     */
    fun clearSelection() {
        items.asSequence().mapNotNull { it as? DefaultPeriodItem }.forEach { it.selected.set(false) }
    }

    fun setSelectedPeriod(period: DefaultPeriod) {
        selectedPeriod = period
        items.asSequence().mapNotNull { it as? DefaultPeriodItem }.forEach { it.selected.set(it.period == selectedPeriod) }
    }

    fun onPeriodSelected(period: DefaultPeriod) {
        parent.selectPeriod(period)
    }
}
