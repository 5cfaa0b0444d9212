/*
 * Builds the dashboard menu list: a "my views" section of favourite presets, then one entry for
 * every ReportType. It also publishes today's total billed hours. onViewModelReady starts every
 * subscription. Each favourite-preset emission replaces `presets` and calls rebuildItems, which
 * pushes a fresh list into itemsState through updateItems. Each emission of the owner's subject
 * clears all selections and selects the entry matching the owner's preset or report type. The
 * owner is cast to DashboardViewModel throughout, so the code relies on the owner being that type.
 */
package app.dashboard

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import io.reactivex.rxkotlin.plusAssign
import app.content.MenuHeaderItem
import app.dashboard.chart.BillingHourRepository
import app.dashboard.chart.DashboardPresetRepository
import app.data.observable.subscribeObservable
import app.data.observable.subscribeSingle
import app.item.ListItem
import calendar.CalendarViewModel
import app.menu.ShowAllToggle
import app.timetracking.menu.FeatureItem
import app.timetracking.menu.SelectableItem
import app.ui.ServiceLocator
import app.viewmodel.BindingItem
import app.ui.base.DashboardViewModel as BaseMenuViewModel
import com.galtezo.troi.data.dbmodel.DashboardPreset
import com.galtezo.troi.data.model.ReportType
import ui.dashboard.DashboardViewModel
import com.galtezo.troi.feature.dashboard.charts.MainDashboardFragment
import com.troi.app.R
import org.threeten.bp.LocalDate

class DashboardFragment : BaseMenuViewModel(), ShowAllToggle {

    override val screenTitle = ServiceLocator.textFormatter.format(R.string.dashboard)
    /**
     * Holds the current item list for binding; rebuildItems replaces its content through
     * updateItems.
     */
    val itemsState: ObservableField<ListItem> = ObservableField(ListItem(getItemsLiveData()))
    private val presetRepository: DashboardPresetRepository by lazy { getKoin().rootScope.get<DashboardPresetRepository>() }
    private val billingRepository: BillingHourRepository by lazy { getKoin().rootScope.get<BillingHourRepository>() }

    private val myViewsHeader = MenuHeaderItem(ServiceLocator.textFormatter.format(R.string.dashboard_menu_subheader_my_views))
    private val importantStatsHeader = MenuHeaderItem(ServiceLocator.textFormatter.format(R.string.dashboard_menu_subheader_important_stats))
    private val showAllToggler = CalendarViewModel(this, R.layout.item_show_all_presets_toggler_menu)

    private var presets: List<DashboardPreset> = emptyList()
    private var showAllExpanded = false

    private fun updateSelectedItem() {
        refresh()
        // The preset wins only when it is non-null and its dbId is not 0. Otherwise selection
        // falls back to the matching report type. If no entry matches, the safe cast yields null
        // and nothing is selected.
        if ((owner as DashboardViewModel).getPreset() != null && (owner as DashboardViewModel).getPreset()?.dbId != 0L) {
            getItemsLiveData().find { it is FeatureItem && it.item is DashboardPreset && (owner as DashboardViewModel).getPreset() == it.item }.let { (it as? FeatureItem)?.selected?.set(true) }
        } else {
            getItemsLiveData().find { it is FeatureItem && it.item is ReportType && (owner as DashboardViewModel).getReportType() == it.item }.let { (it as? FeatureItem)?.selected?.set(true) }
        }
    }

    private fun rebuildItems() {
        val newItems = ObservableArrayList<BindingItem<*>>()

        if (presets.isNotEmpty()) {
            newItems.add(myViewsHeader)
            val total = presets.size
            // Example: with 7 presets collapsed, 4 are shown and then the toggler; with 5 presets
            // all 5 show and there is no toggler; when expanded, all 7 show.
            val visible = if (showAllExpanded || total <= 5) total else 4

            presets.take(visible).forEach { preset ->
                val isSelected = (owner as DashboardViewModel).getPreset() == preset
                newItems.add(FeatureItem(this, MainDashboardFragment::class.java, preset.name, item = preset, icon = "\ue221", selected = isSelected))
            }

            // The toggler appears only when there are more than five presets, whether the list is
            // expanded or not.
            if (total > 5) {
                showAllToggler.bind(showAllExpanded, visible, total)
                newItems.add(showAllToggler)
            }
        }

        // The report-type section is always added, even when there are no presets and so no "my
        // views" header.
        newItems.add(importantStatsHeader)
        ReportType.values().forEach { type ->
            val isSelected = (owner as DashboardViewModel).getReportType() == type
            newItems.add(FeatureItem(this, MainDashboardFragment::class.java, type.localisedName, item = type, icon = type.icon, selected = isSelected))
        }

        updateItems(newItems, itemsState)
    }

    override fun refresh() {
        // Clears the selected flag on every selectable item, so updateSelectedItem can then mark
        // exactly one.
        getItemsLiveData().forEach { (it as? SelectableItem)?.selected?.set(false) }
    }

    override fun toggleShowAll() {
        showAllExpanded = !showAllExpanded
        rebuildItems()
    }

    override fun onRelease() {
        refreshItems()
        super.onRelease()
    }

    override fun onViewModelReady(viewModel: Any?) {
        super.onViewModelReady(viewModel)

        // The subscription is added to getScope() so it is held with the others. Every emission
        // rebuilds the whole list.
        getScope() += presetRepository.observeFavouritePresets().subscribeObservable(onNext = { result ->
            presets = result
            rebuildItems()
        })

        owner?.let {
            observeBoolean(it.getProgress()) { open ->
                if (!open && showAllExpanded) toggleShowAll()
                if (open) { getItemsLiveData().forEach { item -> item.setActiveState(true) } }
            }
        }
        getScope() += (owner as DashboardViewModel).getSubject().subscribe {
            updateSelectedItem()
        }

        // Errors go to the owner's handleError. On success the billed hours for today are summed,
        // so an empty list gives 0.0.
        getScope() += billingRepository.getBillingHoursForDay(LocalDate.now()).subscribeSingle({ owner?.handleError(it) }, { billingHours ->
            var total = 0.0
            billingHours.forEach {
                total += it.billedHours
            }
            workingHoursData.set(total)
        })

    }
}
