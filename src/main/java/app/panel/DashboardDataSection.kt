/*
 * Builds the data tab of the dashboard configuration from a reset header, a comparison period
 * picker, chart style rows unless exactly one style is available, and a group-by-teams switch when
 * the configuration carries that flag. populate assembles the rows and must run before
 * bindConfiguration, which reads the chart styles that populate stores. Row clicks and switch
 * changes write back to the presenter. Choosing a chart style also decides whether grouping by
 * teams is enabled.
 */
package app.panel

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import app.content.ListHeaderItem
import app.data.observable.isAnyOf
import app.item.ListItem
import app.model.settings.SwitchConfigurationEntry
import app.navigation.FragmentNavigation
import app.navigation.Navigator
import app.ui.ServiceLocator
import app.viewmodel.BindingItem
import app.viewmodel.HasTitle
import app.viewmodel.ItemListBindingItem
import com.galtezo.troi.data.exchangemodel.TimeDimension
import com.galtezo.troi.data.model.ChartStyle
import com.galtezo.troi.data.model.DashboardConfiguration
import com.galtezo.troi.data.model.LabelledId
import com.galtezo.troi.data.model.LabelledUUID
import com.galtezo.troi.data.model.ReportType
import com.galtezo.troi.feature.dashboard.configuration.optionSelection.single.SingleOptionSelectionFragment
import com.troi.app.R
import dashboard.DashboardConfigurationPresenter
import dashboard.optionselection.OptionSelectionItem
import dashboard.optionselection.SingleOptionSelectionData

class DashboardDataSection(private val parent: DashboardConfigurationPresenter) :
    ItemListBindingItem<Unit>(), HasTitle {

    /**
     * Holds the last style picked by selectChartStyleAt or the only available style, and stays
     * null until populate runs.
     */
    private var selectedChartStyle: ChartStyle? = null
    /**
     * Set by addChartTypeItems, so reading it before populate throws because it is lateinit.
     */
    private lateinit var availableChartStyles: List<ChartStyle>
    /**
     * Kept in the same order as availableChartStyles, so a row index picks the matching style.
     */
    private val chartTypeItems: MutableList<ChartStyleOptionItem> = mutableListOf()
    private val itemBinding = ObservableField(ListItem(getItemsLiveData()))

    /**
     * The header's reset action asks the presenter to reset data options, and updateResetEnabled
     * sets its selected flag from the presenter's dirty state.
     */
    private val resetHeader = ListHeaderItem(
        ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_subheader_data),
        ServiceLocator.textFormatter.getString(R.string.reset)
    ) {
        parent.resetDataOptions()
    }

    private val comparisonPeriodItem =
        OptionSelectionItem(
            parent,
            ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_comparison_period),
            "\ue139"
        ) {
            // Opens a single-choice screen that lists every TimeDimension by its stableId string
            // and localised name and preselects the presenter's current modified value. The
            // callback maps the chosen id back by parsing it as a Long and matching stableId.
            parent.navigate(
                FragmentNavigation(
                    fragmentClass = SingleOptionSelectionFragment::class.java,
                    style = Navigator.NavigationStyle.ADD,
                    argument = SingleOptionSelectionData(
                        toolbarTitle = ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_comparison_period),
                        labelledUUIDs = TimeDimension.values().map { datum ->
                            LabelledUUID(
                                datum.stableId.toString(),
                                datum.localisedName
                            )
                        },
                        selectedValue = LabelledUUID(
                            parent.modifiedData.timeDimension.stableId.toString(),
                            parent.modifiedData.timeDimension.localisedName
                        )
                    ),
                    callback = { value ->
                        (value as? LabelledId)?.id?.toLongOrNull()?.let { timeDimensionId ->
                            val timeDimension = TimeDimension.values().firstOrNull { timeDimension ->
                                timeDimension.stableId == timeDimensionId
                            } ?: return@let
                            // A result that is not a LabelledId, an id that is not numeric, or an
                            // id that matches no TimeDimension all skip this call.
                            parent.setEnumOption(timeDimension)
                        }
                    }
                )
            )
        }

    /**
     * Appends the chart style rows to items and selects the default one, and that selection also
     * pushes the style to the presenter.
     */
    private fun addChartTypeItems(
        items: ObservableArrayList<BindingItem<*>>,
        type: ReportType,
        configuration: DashboardConfiguration
    ) = with(items) {
        // Cleared first so that repeated populate calls do not pile up rows.
        chartTypeItems.clear()
        availableChartStyles = DashboardConfiguration.getAvailableChartTypesForReportType(type)
        if (availableChartStyles.size == 1) { // single chart style available, no need to have a UI for it
            selectedChartStyle = availableChartStyles.first()
            return@with
        }

        // More than one chartstyle available, we make it selectable
        add(
            ListHeaderItem(
                ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_chart_type)
            )
        )
        // Each click lambda captures its own index, so the row at index 1 selects
        // availableChartStyles[1].
        availableChartStyles.forEachIndexed { i, chartStyle ->
            chartTypeItems.add(
                ChartStyleOptionItem(
                    chartStyle.localisedName,
                    "",
                    chartStyle.bigIconRes,
                    onClick = { selectChartStyleAt(i) }
                )
            )
        }
        addAll(chartTypeItems)

        // Determine the default selected chart style.
        val defaultChartStyle = configuration.initialChartStyle
        // For styles [LINE, VERTICAL_BAR] with initial style VERTICAL_BAR, indexOf gives 1. An
        // initial style outside the list gives -1, so the first style is used.
        val defaultIndex = availableChartStyles.indexOf(defaultChartStyle)
        selectChartStyleAt(if (defaultIndex != -1) defaultIndex else 0)
    }

    /**
     * Marks only the row at index as selected, records the style, enables grouping by teams just
     * for line and vertical bar styles, and reports the style to the presenter. With a single
     * style, chartTypeItems is empty, so no row changes.
     */
    private fun selectChartStyleAt(index: Int) {
        chartTypeItems.forEachIndexed { i, item -> item.selected.set(i == index) }
        selectedChartStyle = availableChartStyles[index]
        groupByTeamsItem.enabled.set(
            selectedChartStyle?.isAnyOf(
                ChartStyle.LINE,
                ChartStyle.LINE_SMOOTHED,
                ChartStyle.VERTICAL_BAR,
                ChartStyle.VERTICAL_BAR_STACKED,
                ChartStyle.VERTICAL_BAR_OVERLAYED
            ) ?: false
        )
        parent.setChartStyle(availableChartStyles[index])
    }

    private val groupByTeamsItem = SwitchConfigurationEntry(
        parent,
        ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_group_by_teams),
        checked = false,
        icon = "\ue088",
        enabled = false,
        onChanged = { isChecked -> parent.setGroupingByTeam(isChecked) }
    )

    /**
     * Reapplies a configuration to the rows built by populate without rebuilding them. Selecting
     * the chart style here also calls parent.setChartStyle.
     */
    fun bindConfiguration(data: DashboardConfiguration) {
        comparisonPeriodItem.setSelectedId(LabelledUUID(
            data.timeDimension.stableId.toString(),
            data.timeDimension.localisedName
        ))
        // Determine the default selected chart style.
        val defaultChartStyle = data.initialChartStyle
        val defaultIndex = availableChartStyles.indexOf(defaultChartStyle)
        selectChartStyleAt(if (defaultIndex != -1) defaultIndex else 0)

        // A null flag is treated as off.
        val isGroupingByTeamEnabled = data.isGroupingByTeamEnabled ?: false
        groupByTeamsItem.switch.set(isGroupingByTeamEnabled)
    }

    /**
     * Builds a fresh row list in display order: reset header, comparison period, chart styles,
     * then grouping.
     */
    fun populate(reportType: ReportType, data: DashboardConfiguration) {
        val items = ObservableArrayList<BindingItem<*>>()
        items.add(resetHeader)
        comparisonPeriodItem.setSelectedId(LabelledUUID(
            data.timeDimension.stableId.toString(),
            data.timeDimension.localisedName
        ))
        items.add(comparisonPeriodItem)
        addChartTypeItems(items, reportType, data)

        // The grouping header and switch are added only when the flag is non-null, and its value
        // sets the switch.
        data.isGroupingByTeamEnabled?.let { isGroupingByTeamsEnabled ->
            items.add(ListHeaderItem(
                ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_section_title_grouping)
            ))
            items.add(groupByTeamsItem)
            groupByTeamsItem.switch.set(isGroupingByTeamsEnabled)
            // Overrides the enabled state using initialChartStyle, which also covers the
            // single-style case where selectChartStyleAt is never called during populate.
            groupByTeamsItem.enabled.set(
                data.initialChartStyle.isAnyOf(
                    ChartStyle.LINE,
                    ChartStyle.LINE_SMOOTHED,
                    ChartStyle.VERTICAL_BAR,
                    ChartStyle.VERTICAL_BAR_STACKED,
                    ChartStyle.VERTICAL_BAR_OVERLAYED
                )
            )
        }

        // Hands the new list and itemBinding to the base class.
        updateItems(items, itemBinding)
    }

    fun updateResetEnabled() {
        resetHeader.selected.set(parent.isDataOptionsDirty)
    }

    fun getBindingItem(): ObservableField<ListItem> {
        return itemBinding
    }

    override val layoutId = R.layout.item_dashboard_configuration_data
    override val title = ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_tab_data)
}
