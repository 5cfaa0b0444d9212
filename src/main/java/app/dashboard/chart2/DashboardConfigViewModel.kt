/*
 * Builds the item list for the dashboard configuration screen: an optional chart style picker, the
 * chart or table for the selected style, and entries describing each active filter. Report type,
 * preset and configuration all come from dashboardOwner, which is the hosting DashboardViewModel
 * when there is one. refreshDashboard sets the names and chart style from that owner and then
 * calls rebuildFilterItems, which needs chartStyle set first. selectChartStyle, new arguments and
 * the configuration screen's callback all lead back into that rebuild. Charts are loaded through
 * ChartItemLoader, and their bounds come back through onLowerBound and onUpperBound into
 * totalsItem.
 */
package app.dashboard.chart2

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.chart.BarChartViewModel
import app.chart.ChartStylePicker
import app.chart.ChartViewModel
import app.chart.LineChartViewModel
import app.chart.PieChartViewModel
import app.chart.ProfitPurchasingViewModel
import app.chart.RangeListener
import app.chart.TableViewModel
import chart.valueformat.CurrencyValueFormatter
import ui.dashboard.DashboardViewModel
import app.dashboard.chart.ChartItemLoader
import app.dashboard.DashboardItem
import app.data.observable.isAnyOf
import app.data.observable.lazyOperation
import app.dialog.MessageDialogData
import app.item.ListItem
import app.model.settings.StringConfigurationEntry
import app.navigation.FragmentNavigation
import app.ui.textFormatter
import app.viewmodel.BindingItem
import app.viewmodel.ItemListHolder
import com.galtezo.troi.data.model.ChartConfiguration
import com.galtezo.troi.data.model.ChartStyle
import com.galtezo.troi.data.model.CustomTimePeriod
import com.galtezo.troi.data.model.DashboardConfiguration
import com.galtezo.troi.data.model.DefaultPeriod
import com.galtezo.troi.data.model.ReportType
import com.galtezo.troi.feature.dashboard.configuration.DashboardConfigurationFragment
import com.troi.app.R
import org.koin.core.inject
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * Reads the report from its owner, the DashboardViewModel of DashboardActivity; hosted by another
 * activity it keeps its own, started from the given configuration. Also receives the chart's
 * bounds as a RangeListener.
 */
class DashboardConfigViewModel(private val configuration: DashboardConfiguration? = null) :
    ItemListHolder(), RangeListener {

    /**
     * Mirrors whether chartController is in the item list; it stays unchanged when the
     * single-style message is shown instead.
     */
    private var chartVisible = false

    /**
     * Wraps the holder's own item list, the same list that setChartVisible inserts the picker
     * into.
     */
    private val filters = ObservableField(ListItem(getItemsLiveData()))
    private val chartToggleState = ObservableInt(0)
    /**
     * Its value never changes; setChartVisible only calls notifyChange so that observers react
     * each time the picker is shown.
     */
    private val scrollRequest = ObservableInt(0)
    private val reportTypeName = ObservableField<String>()
    private val presetName = ObservableField<String>()
    private val chartStyle = ObservableField<ChartStyle>()

    private val chartControllerLazy = lazyOperation { ChartStylePicker(this) }
    private val reportServiceLazy = inject<ChartItemLoader>()

    // shows the chart's lower and upper bound values
    private val totalsItem = ProfitPurchasingViewModel()

    /**
     * Resolved on first access and then kept. An owner that is a DashboardViewModel is reused;
     * otherwise a standalone one is created and, when a configuration was passed in, given the
     * preset's report type before the configuration itself. If owner is not yet set at first
     * access, the standalone instance stays for the life of this object.
     */
    private val dashboardOwner: DashboardViewModel by lazy {
        owner as? DashboardViewModel ?: DashboardViewModel().apply {
            configuration?.let { it.preset.reportType?.let(::select); select(it) }
        }
    }

    /**
     * Hides the picker and rebuilds the whole list for the current chartStyle, which must already
     * be set or the !! throws. The order is chart or table, totals, time range, time dimension,
     * then the optional filters; for TABLE only the table is listed. After updateItems gets the
     * list, the chart or table data is requested.
     */
    private fun rebuildFilterItems() {
        setChartVisible(false)
        postEvent(DashboardItem())

        val filtersLocal = ObservableArrayList<BindingItem<*>>()
        val type = chartStyle.get()!!
        var table: TableViewModel? = null
        var chart: ChartViewModel? = null


        val configuration = dashboardOwner.getConfiguration()


        // Bar, line and pie styles produce a chart and TABLE produces a table; any other style
        // yields neither, so no data item is added and nothing is loaded.
        when (type) {

            ChartStyle.VERTICAL_BAR, ChartStyle.VERTICAL_BAR_STACKED, ChartStyle.VERTICAL_BAR_OVERLAYED -> {
                var cc = ChartConfiguration(type, configuration)
                chart =
                    BarChartViewModel(
                        this,
                        cc,
                        dashboardOwner.getReportType()
                    )
            }
            ChartStyle.LINE, ChartStyle.LINE_SMOOTHED -> {
                var cc = ChartConfiguration(type, configuration)
                chart =
                    LineChartViewModel(
                        this,
                        cc,
                        dashboardOwner.getReportType()
                    )
            }
            ChartStyle.PIE -> {
                var cc = ChartConfiguration(type, configuration)
                chart =
                    PieChartViewModel(
                        this,
                        cc,
                        dashboardOwner.getReportType()
                    )
            }
            ChartStyle.TABLE -> {
                var tc = ChartConfiguration(type, configuration)
                table = TableViewModel(
                    this,
                    tc,
                    dashboardOwner.getReportType()
                )
            }
            else -> {
            }

        }
        // add returns a non-null Boolean, so the elvis branch runs only when chart is null.
        chart?.let {
            filtersLocal.add(it)
        } ?: table?.let {
            filtersLocal.add(it)
        }

        if (type != ChartStyle.TABLE) {
            // A null preset or report type makes this compare false, so the totals row is skipped.
            if (configuration.preset?.reportType?.isAnyOf(
                    ReportType.TURNOVER,
                    ReportType.MARGIN,
                    ReportType.MARGIN_PERCENT,
                    ReportType.WORKING_HOURS_TOTAL,
                    ReportType.HOURS_REPORTED,
                    ReportType.WB_VS_NWB,
                    ReportType.WB_PERCENT,
                    ReportType.EL_FL,
                    ReportType.PROJECT_PROGRESS,
                    ReportType.PROJECT_PROGRESS_PERCENT
                ) == true
            ) {
                // Reset on every rebuild; onLowerBound and onUpperBound replace these values once
                // the chart reports its bounds.
                totalsItem.purchasingValue.set("0 €")
                totalsItem.profitValue.set("0 €")
                filtersLocal.add(totalsItem)
            }
            val timeRange =
                StringConfigurationEntry(this, textFormatter().getStringOrEmpty(R.string.filter_timerange),
                    getTimePeriodText(), "\uE054")

            val dimension =
                StringConfigurationEntry(this, textFormatter().getStringOrEmpty(R.string.filter_timedimension),
                    textFormatter().getStringOrEmpty(configuration.timeDimension.stringRes), "\uE139")

            filtersLocal.add(timeRange)
            filtersLocal.add(dimension)
            // Each optional filter is listed only when its value is set, and always in this fixed
            // order.
            configuration.elFl?.let {

                filtersLocal.add(
                    StringConfigurationEntry(this, textFormatter().getStringOrEmpty(R.string.filter_elfl),
                        textFormatter().getStringOrEmpty(it.stringRes), "\uE012")
                )
            }
            configuration.marginType?.let {
                filtersLocal.add(
                    StringConfigurationEntry(this, textFormatter().getStringOrEmpty(R.string.filter_margin),
                        textFormatter().getStringOrEmpty(it.stringRes), "\uE119")
                )
            }
            configuration.billableType?.let {
                filtersLocal.add(
                    StringConfigurationEntry(this, textFormatter().getStringOrEmpty(R.string.filter_billable),
                        textFormatter().getStringOrEmpty(it.stringRes), "\uE119")
                )
            }

            // Customer, project, team and project status entries appear only when a client is set,
            // even if they have values of their own.
            if (configuration.client != null) {
                configuration.client?.let {
                    filtersLocal.add(
                        StringConfigurationEntry(this, textFormatter().getStringOrEmpty(R.string.filter_client),
                            it.label, "\uE011")
                    )
                }
                configuration.customer?.let {
                    filtersLocal.add(
                        StringConfigurationEntry(this, textFormatter().getStringOrEmpty(R.string.filter_customer),
                            it.label, "\uE214")
                    )
                }
                configuration.project?.let {

                    filtersLocal.add(
                        StringConfigurationEntry(this, textFormatter().getStringOrEmpty(R.string.filter_project),
                            it.label, "\uE070")
                    )
                }
                // Team labels are joined with the default ", " separator, so teams A and B show as
                // "A, B".
                configuration.projectUnits?.let {
                    filtersLocal.add(

                        StringConfigurationEntry(this, textFormatter().getStringOrEmpty(R.string.filter_team),
                            it.joinToString { it.label }, "\uE174")
                    )
                }
                // Only the first project status is shown; an empty or null list adds nothing.
                configuration.projectStatus?.firstOrNull()?.let {

                    filtersLocal.add(
                        StringConfigurationEntry(this, textFormatter().getStringOrEmpty(R.string.filter_project_status),
                            it.label, "\uE020")
                    )
                }
            }
            // A null flag adds no entry; true or false picks the enabled or the disabled text.
            configuration.isGroupingByTeamEnabled?.let {
                val string = if (it) textFormatter().getStringOrEmpty(R.string.filter_is_grouping_by_team_enabled)
                    else textFormatter().getStringOrEmpty(R.string.filter_is_grouping_by_team_disabled)

                filtersLocal.add(
                    StringConfigurationEntry(this, textFormatter().getStringOrEmpty(R.string.filter_grouping), string, "\uE088")
                )
            }

        }

        updateItems(filtersLocal, filters)
        // The chart is loaded together with this view model, while the table is loaded with the
        // item alone.
        chart?.let {
            reportService.loadChartItem(it, this)
        } ?: table?.let {
            reportService.loadTableItem(it)
        }


    }

    /**
     * Forwards the new arguments to the owner, then rebuilds everything from the owner's updated
     * state.
     */
    override fun onArgumentsChanged(param: Any?) {
        dashboardOwner.select(param)

        refreshDashboard()
    }


    /**
     * Hands updateItems an empty list first, then sets the report type name and the preset name,
     * falling back to the standard preset text when there is no preset. chartStyle comes from the
     * configuration before rebuildFilterItems runs, and only after that is the picker populated
     * with the styles allowed for the report type.
     */
    private fun refreshDashboard() {
        updateItems(ObservableArrayList<BindingItem<*>>(), filters)
        reportTypeName.set(dashboardOwner.getReportType().localisedName)
        presetName.set(dashboardOwner.getPreset()?.name
            ?: textFormatter().getStringOrEmpty(R.string.dashboard_configuration_standard_preset))

        val list =
            DashboardConfiguration.getAvailableChartTypesForReportType(dashboardOwner.getReportType())
        chartStyle.set(dashboardOwner.getConfiguration().initialChartStyle)

        rebuildFilterItems()
        chartController.populate(list, chartStyle.get()!!)


    }


    fun selectChartStyle(param: ChartStyle) {
        // Written back into the configuration so that a later refreshDashboard restores this style
        // rather than the earlier one.
        dashboardOwner.getConfiguration().initialChartStyle = param
        setChartVisible(false)
        chartStyle.set(param)
        chartController.onStyleSelected(param)
        rebuildFilterItems()
    }


    /**
     * A DefaultPeriod gives its localised name, or an empty string if that is null. A
     * CustomTimePeriod gives its start and end in the locale's short date style, joined by " - ".
     * Any other period gives an empty string.
     */
    fun getTimePeriodText(): String =

        dashboardOwner.getConfiguration().let { configuration: DashboardConfiguration ->
            if (configuration.timePeriod is DefaultPeriod) {
                (configuration.timePeriod as? DefaultPeriod)?.localisedName ?: ""
            } else if (configuration.timePeriod is CustomTimePeriod) {
                val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT)
                val start = formatter.format((configuration.timePeriod as CustomTimePeriod).start)
                val end = formatter.format((configuration.timePeriod as CustomTimePeriod).end)
                "$start - $end"
            } else ""
        }

    fun setChartVisible(visible: Boolean) {

        // When exactly one style is on offer, showing the picker is refused with a message and the
        // state stays as it is; a null styles list does not trigger this.
        if (visible && chartController.styles?.size == 1) {
            showMessage(MessageDialogData(textFormatter().getStringOrEmpty(R.string.dashboard_single_chart_type)))
            return
        }

        chartVisible = visible

        // Showing puts the picker first in the list in a loading state and signals a scroll
        // request; hiding clears loading and removes the picker.
        if (visible) {
            chartController.loading.set(true)
            getItemsLiveData().add(0, chartController)
            scrollRequest.notifyChange()
        } else {
            chartController.loading.set(false)
            getItemsLiveData().remove(chartController)
        }

    }

    fun openConfiguration() {
        // Does nothing without an owner. The configuration screen receives the owner's current
        // configuration, and its callback refreshes the whole dashboard.
        owner?.navigate(
            FragmentNavigation(
                DashboardConfigurationFragment::class.java,
                argument = dashboardOwner.getConfiguration(),
                callback = {
                    refreshDashboard()
                }
            )
        )


    }

    fun toggleChartVisible() {
        // Goes through setChartVisible, so a refused show leaves chartVisible false.
        setChartVisible(!chartVisible)
    }


    private val chartController: ChartStylePicker
        get() = chartControllerLazy.value

    private val reportService: ChartItemLoader
        get() = reportServiceLazy.value

    fun getReportTypeName() = reportTypeName
    fun getPresetName() = presetName

    /**
     * Lower bound goes to the purchasing value, upper bound to the profit value.
     */
    override fun onLowerBound(value: Double) {
        totalsItem.purchasingValue.set(CurrencyValueFormatter().getFormattedValue(value.toFloat(), null))
    }

    fun getFilters() = filters

    fun getScrollRequest() = scrollRequest

    fun getChartStyle() = chartStyle

    /**
     * Builds a new CurrencyValueFormatter on each call and narrows the Double to Float before
     * formatting.
     */
    override fun onUpperBound(value: Double) {
        totalsItem.profitValue.set(CurrencyValueFormatter().getFormattedValue(value.toFloat(), null))
    }

    fun getChartToggleState() = chartToggleState
}
