/*
 * Holds the settings of one dashboard report: its preset, time period, time granularity, chart
 * style and optional filters. The companion builds configurations in two ways. One gives fixed
 * defaults per report type. The other reads a stored preset's string map key by key, and any
 * missing or unreadable entry falls back to those defaults. The list of offered chart styles
 * always comes from the report type and never from stored data. Two comparison methods split
 * differences into data options and filter options, so a caller can tell which group changed
 * against another configuration.
 */
package com.galtezo.troi.data.model

import app.ui.ServiceLocator
import com.galtezo.troi.data.dbmodel.DashboardPreset
import com.galtezo.troi.data.exchangemodel.BillableType
import com.galtezo.troi.data.exchangemodel.ElFl
import com.galtezo.troi.data.exchangemodel.MarginType
import com.galtezo.troi.data.exchangemodel.TimeDimension
import com.troi.app.R

/**
 * Every field is mutable, and the data-class equals covers all of them, preset included, so two
 * configurations with equal settings but different presets are unequal. The two dirty checks below
 * compare only chosen subsets. The defaults leave client, customer, project, projectUnits and
 * projectStatus null for every report type.
 */
data class DashboardConfiguration(
    var preset: DashboardPreset,
    var timePeriod: TimePeriod,
    var timeDimension: TimeDimension,
    var elFl: ElFl? = null,
    var marginType: MarginType? = null,
    var billableType: BillableType? = null,
    var initialChartStyle: ChartStyle,
    var availableChartStyle: List<ChartStyle>,
    var client: LabelledId? = null,
    var customer: LabelledId? = null,
    var project: LabelledId? = null,
    var projectUnits: List<LabelledId>? = null,
    var projectStatus: List<LabelledId>? = null,
    var isGroupingByTeamEnabled: Boolean? = null
) {
    /**
     * Keys into preset.data, the string map that a preset keeps its settings in. Changing a key's
     * text means values stored under the old key are no longer read, and those fields fall back to
     * defaults.
     */
    companion object {
        /**
         * Stored in TimePeriod's own serialised form and read back with TimePeriod.deserialise,
         * not as a stableId.
         */
        const val PROPERTY_TIME_PERIOD = "timePeriod"
        const val PROPERTY_TIME_DIMENSION = "timeDimension"
        /**
         * Holds the ElFl value's stableId as decimal text, read back with toLongOrNull.
         */
        const val PROPERTY_EL_FL = "elfl"
        /**
         * Holds initialChartStyle, not availableChartStyle, as a stableId; the available list is
         * never stored.
         */
        const val PROPERTY_CHART_TYPE = "chartType"
        const val PROPERTY_MARGIN_TYPE = "marginType"
        const val PROPERTY_BILLABLE_TYPE = "billableType"
        /**
         * Name and id are read as a pair; getFromPreset sets a client only when both keys are
         * present.
         */
        const val PROPERTY_CLIENT_NAME = "clientName"
        const val PROPERTY_CLIENT_ID = "clientId"
        const val PROPERTY_CUSTOMER_NAME = "customerName"
        const val PROPERTY_CUSTOMER_ID = "customerId"
        const val PROPERTY_PROJECT_NAME = "projectName"
        const val PROPERTY_PROJECT_ID = "projectId"
        /**
         * Ids and names are comma-joined lists that are matched by position, so both must list
         * entries in the same order.
         */
        const val PROPERTY_PROJECT_UNIT_IDS = "projectUnitIds"
        const val PROPERTY_PROJECT_UNIT_NAMES = "projectUnitNames"
        const val PROPERTY_PROJECT_STATUS_IDS = "projectStatusIds"
        const val PROPERTY_PROJECT_STATUS_NAMES = "projectStatusNames"
        /**
         * Read with String.toBoolean, so only a case-insensitive "true" enables grouping.
         */
        const val PROPERTY_IS_GROUPING_BY_TEAM_ENABLED = "isGroupingByTeamEnabled"
        /**
         * Every branch builds a fresh DashboardPreset with id 0L, the given report type, the
         * localized standard-preset name and false, so a call needs ServiceLocator.textFormatter
         * to be ready. The when has no else, so adding a ReportType value will not compile until
         * this method and both chart-style lookups get a branch. A null elFl, marginType or
         * billableType leaves that setting unset in the result.
         */
        fun getDefaultForReportType(reportType: ReportType): DashboardConfiguration = when (reportType) {
            // marginType is omitted here and stays null; only the two margin reports set it.
            ReportType.TURNOVER -> DashboardConfiguration(
                preset = DashboardPreset(
                    0L,
                    reportType,
                    ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_standard_preset),
                    false
                ),
                timePeriod = DefaultPeriod.CURRENT_YEAR_UNTIL_TODAY,
                timeDimension = TimeDimension.MONTH,
                elFl = ElFl.BOTH,
                billableType = BillableType.ALL,
                initialChartStyle = getInitialChartTypeForReportType(reportType),
                availableChartStyle = getAvailableChartTypesForReportType(reportType),
                isGroupingByTeamEnabled = false
            )
            // Both margin reports use the INVOICE margin type and leave billableType null.
            ReportType.MARGIN -> DashboardConfiguration(
                preset = DashboardPreset(
                    0L,
                    reportType,
                    ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_standard_preset),
                    false
                ),
                timePeriod = DefaultPeriod.CURRENT_YEAR_UNTIL_TODAY,
                timeDimension = TimeDimension.MONTH,
                elFl = ElFl.BOTH,
                marginType = MarginType.INVOICE,
                initialChartStyle = getInitialChartTypeForReportType(reportType),
                availableChartStyle = getAvailableChartTypesForReportType(reportType),
                isGroupingByTeamEnabled = false
            )
            ReportType.MARGIN_PERCENT -> DashboardConfiguration(
                preset = DashboardPreset(
                    0L,
                    reportType,
                    ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_standard_preset),
                    false
                ),
                timePeriod = DefaultPeriod.CURRENT_YEAR_UNTIL_TODAY,
                timeDimension = TimeDimension.MONTH,
                elFl = ElFl.BOTH,
                marginType = MarginType.INVOICE,
                initialChartStyle = getInitialChartTypeForReportType(reportType),
                availableChartStyle = getAvailableChartTypesForReportType(reportType),
                isGroupingByTeamEnabled = false
            )
            // The only branch besides EL_FL that clears elFl while keeping billableType ALL.
            ReportType.WORKING_HOURS_TOTAL -> DashboardConfiguration(
                preset = DashboardPreset(
                    0L,
                    reportType,
                    ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_standard_preset),
                    false
                ),
                timePeriod = DefaultPeriod.CURRENT_YEAR_UNTIL_TODAY,
                timeDimension = TimeDimension.MONTH,
                elFl = null,
                marginType = null,
                billableType = BillableType.ALL,
                initialChartStyle = getInitialChartTypeForReportType(reportType),
                availableChartStyle = getAvailableChartTypesForReportType(reportType),
                isGroupingByTeamEnabled = false,
            )
            // The only branch with a day granularity, paired with the shorter
            // last-week-until-today period.
            ReportType.HOURS_REPORTED -> DashboardConfiguration(
                preset = DashboardPreset(
                    0L,
                    reportType,
                    ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_standard_preset),
                    false
                ),
                timePeriod = DefaultPeriod.LAST_WEEK_UNTIL_TODAY,
                timeDimension = TimeDimension.DAY,
                elFl = ElFl.BOTH,
                marginType = null,
                billableType = BillableType.ALL,
                initialChartStyle = getInitialChartTypeForReportType(reportType),
                availableChartStyle = getAvailableChartTypesForReportType(reportType),
                isGroupingByTeamEnabled = false
            )
            // Both billable-share reports cover the current month in weeks and use no billable
            // filter.
            ReportType.WB_VS_NWB -> DashboardConfiguration(
                preset = DashboardPreset(
                    0L,
                    reportType,
                    ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_standard_preset),
                    false
                ),
                timePeriod = DefaultPeriod.CURRENT_MONTH,
                timeDimension = TimeDimension.WEEK,
                elFl = ElFl.BOTH,
                marginType = null,
                billableType = null,
                initialChartStyle = getInitialChartTypeForReportType(reportType),
                availableChartStyle = getAvailableChartTypesForReportType(reportType),
                isGroupingByTeamEnabled = false
            )
            ReportType.WB_PERCENT -> DashboardConfiguration(
                preset = DashboardPreset(
                    0L,
                    reportType,
                    ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_standard_preset),
                    false
                ),
                timePeriod = DefaultPeriod.CURRENT_MONTH,
                timeDimension = TimeDimension.WEEK,
                elFl = ElFl.BOTH,
                marginType = null,
                billableType = null,
                initialChartStyle = getInitialChartTypeForReportType(reportType),
                availableChartStyle = getAvailableChartTypesForReportType(reportType),
                isGroupingByTeamEnabled = false
            )
            // elFl is null here because the report type itself is EL_FL, while billableType stays
            // ALL.
            ReportType.EL_FL -> DashboardConfiguration(
                preset = DashboardPreset(
                    0L,
                    reportType,
                    ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_standard_preset),
                    false
                ),
                timePeriod = DefaultPeriod.CURRENT_MONTH,
                timeDimension = TimeDimension.WEEK,
                elFl = null,
                marginType = null,
                billableType = BillableType.ALL,
                initialChartStyle = getInitialChartTypeForReportType(reportType),
                availableChartStyle = getAvailableChartTypesForReportType(reportType),
                isGroupingByTeamEnabled = false
            )
            // Both project-progress branches omit isGroupingByTeamEnabled, so it stays null,
            // whereas every other branch sets false.
            ReportType.PROJECT_PROGRESS -> DashboardConfiguration(
                preset = DashboardPreset(
                    0L,
                    reportType,
                    ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_standard_preset),
                    false
                ),
                timePeriod = DefaultPeriod.CURRENT_MONTH,
                timeDimension = TimeDimension.WEEK,
                elFl = ElFl.BOTH,
                marginType = null,
                billableType = null,
                initialChartStyle = getInitialChartTypeForReportType(reportType),
                availableChartStyle = getAvailableChartTypesForReportType(reportType)
            )
            ReportType.PROJECT_PROGRESS_PERCENT -> DashboardConfiguration(
                preset = DashboardPreset(
                    0L,
                    reportType,
                    ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_standard_preset),
                    false
                ),
                timePeriod = DefaultPeriod.CURRENT_MONTH,
                timeDimension = TimeDimension.WEEK,
                elFl = ElFl.BOTH,
                marginType = null,
                billableType = null,
                initialChartStyle = getInitialChartTypeForReportType(reportType),
                availableChartStyle = getAvailableChartTypesForReportType(reportType)
            )
            // Working days and illness rate set none of elFl, marginType or billableType.
            ReportType.WORKING_DAYS -> DashboardConfiguration(
                preset = DashboardPreset(
                    0L,
                    reportType,
                    ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_standard_preset),
                    false
                ),
                timePeriod = DefaultPeriod.CURRENT_YEAR_UNTIL_TODAY,
                timeDimension = TimeDimension.MONTH,
                elFl = null,
                marginType = null,
                billableType = null,
                initialChartStyle = getInitialChartTypeForReportType(reportType),
                availableChartStyle = getAvailableChartTypesForReportType(reportType),
                isGroupingByTeamEnabled = false
            )
            ReportType.ILLNESS_RATE -> DashboardConfiguration(
                preset = DashboardPreset(
                    0L,
                    reportType,
                    ServiceLocator.textFormatter.getString(R.string.dashboard_configuration_standard_preset),
                    false
                ),
                timePeriod = DefaultPeriod.CURRENT_YEAR_UNTIL_TODAY,
                timeDimension = TimeDimension.MONTH,
                elFl = null,
                marginType = null,
                billableType = null,
                initialChartStyle = getInitialChartTypeForReportType(reportType),
                availableChartStyle = getAvailableChartTypesForReportType(reportType),
                isGroupingByTeamEnabled = false
            )
        }

        // Enum values are stored in the preset by their stableId; missing or unknown values fall back to the defaults.
        fun getFromPreset(
            reportType: ReportType,
            preset: DashboardPreset
        ): DashboardConfiguration {
            // Defaults are built first so that every field can fall back to them. Enum fields
            // parse the stored text with toLongOrNull and pick the value whose stableId matches.
            // Text that is not a number, or a number that matches no stableId, yields null and the
            // default is used, so for TURNOVER a timeDimension of "abc" becomes MONTH.
            // initialChartStyle falls back to the report type's initial style. A null data map
            // sends every field to its default and leaves grouping false.
            val defaultConfig = getDefaultForReportType(reportType = reportType)
            // The result keeps the given preset object. Client, customer and project are set only
            // when both the id key and the name key exist and the id is non-empty. An empty id or
            // a missing name gives null. Unit and status lists need both keys, and names pair with
            // ids by position, so ids "a,b" with names "X,Y" give (a,X) and (b,Y). Fewer names
            // than ids makes names[index] throw, and extra names are ignored. An empty stored id
            // string still yields one entry with an empty id, because split never returns an empty
            // list.
            return DashboardConfiguration(
                preset = preset,
                timePeriod = preset.data?.get(PROPERTY_TIME_PERIOD)?.let { TimePeriod.deserialise(it) }
                    ?: defaultConfig.timePeriod,
                timeDimension = preset.data?.get(PROPERTY_TIME_DIMENSION)?.toLongOrNull()?.let { id ->
                    TimeDimension.values().firstOrNull { it.stableId == id }
                } ?: defaultConfig.timeDimension,
                elFl = preset.data?.get(PROPERTY_EL_FL)?.toLongOrNull()?.let { id ->
                    ElFl.values().firstOrNull { it.stableId == id }
                } ?: defaultConfig.elFl,
                marginType = preset.data?.get(PROPERTY_MARGIN_TYPE)?.toLongOrNull()?.let { id ->
                    MarginType.values().firstOrNull { it.stableId == id }
                } ?: defaultConfig.marginType,
                billableType = preset.data?.get(PROPERTY_BILLABLE_TYPE)?.toLongOrNull()?.let { id ->
                    BillableType.values().firstOrNull { it.stableId == id }
                } ?: defaultConfig.billableType,
                initialChartStyle = preset.data?.get(PROPERTY_CHART_TYPE)?.toLongOrNull()?.let { id ->
                    ChartStyle.values().firstOrNull { it.stableId == id }
                } ?: getInitialChartTypeForReportType(reportType),
                availableChartStyle = getAvailableChartTypesForReportType(reportType),
                client = preset.data?.get(PROPERTY_CLIENT_ID)?.let { clientId ->
                    preset.data?.get(PROPERTY_CLIENT_NAME)?.let { clientName ->
                        if (clientId.isNotEmpty()) LabelledUUID(
                            id = clientId,
                            label = clientName
                        ) else null
                    }
                },
                customer = preset.data?.get(PROPERTY_CUSTOMER_ID)?.let { customerId ->
                    preset.data?.get(PROPERTY_CUSTOMER_NAME)?.let { customerName ->
                        if (customerId.isNotEmpty()) LabelledUUID(
                            id = customerId,
                            label = customerName
                        ) else null
                    }
                },
                project = preset.data?.get(PROPERTY_PROJECT_ID)?.let { projectId ->
                    preset.data?.get(PROPERTY_PROJECT_NAME)?.let { projectName ->
                        if (projectId.isNotEmpty()) LabelledUUID(
                            id = projectId,
                            label = projectName
                        ) else null
                    }
                },
                projectUnits = preset.data?.get(PROPERTY_PROJECT_UNIT_IDS)?.split(",")?.let{ projectUnitIds ->
                    preset.data?.get(PROPERTY_PROJECT_UNIT_NAMES)?.split(",")?.let{ projectUnitNames ->
                        if(projectUnitIds.isNotEmpty() && projectUnitNames.isNotEmpty()) projectUnitIds.mapIndexed { index, s ->
                            LabelledUUID(
                                id = s,
                                label = projectUnitNames[index]
                            )
                        }
                        else null
                    }
                },
                projectStatus = preset.data?.get(PROPERTY_PROJECT_STATUS_IDS)?.split(",")?.let{ projectStatusIds ->
                    preset.data?.get(PROPERTY_PROJECT_STATUS_NAMES)?.split(",")?.let{ projectStatusNames ->
                        if(projectStatusIds.isNotEmpty() && projectStatusNames.isNotEmpty()) projectStatusIds.mapIndexed { index, s ->
                            LabelledUUID(
                                id = s,
                                label = projectStatusNames[index]
                            )
                        }
                        else null
                    }
                },
                isGroupingByTeamEnabled = preset.data?.get(PROPERTY_IS_GROUPING_BY_TEAM_ENABLED)?.toBoolean()
                    ?: false
            )
        }

        /**
         * Each initial style here is also the first entry of that report type's list in
         * getAvailableChartTypesForReportType. Keep the two in step so that a default
         * configuration starts on an offered style.
         */
        fun getInitialChartTypeForReportType(reportType: ReportType): ChartStyle = when (reportType) {
            ReportType.TURNOVER -> ChartStyle.LINE_SMOOTHED
            ReportType.MARGIN -> ChartStyle.LINE_SMOOTHED
            ReportType.MARGIN_PERCENT -> ChartStyle.LINE_SMOOTHED
            ReportType.WORKING_HOURS_TOTAL -> ChartStyle.VERTICAL_BAR_STACKED
            ReportType.HOURS_REPORTED -> ChartStyle.VERTICAL_BAR_STACKED
            ReportType.WB_VS_NWB -> ChartStyle.VERTICAL_BAR_STACKED
            ReportType.WB_PERCENT -> ChartStyle.VERTICAL_BAR
            ReportType.EL_FL -> ChartStyle.VERTICAL_BAR_STACKED
            // The progress reports offer only PIE, so their initial style has no alternative.
            ReportType.PROJECT_PROGRESS -> ChartStyle.PIE
            ReportType.PROJECT_PROGRESS_PERCENT -> ChartStyle.PIE
            ReportType.WORKING_DAYS -> ChartStyle.VERTICAL_BAR
            ReportType.ILLNESS_RATE -> ChartStyle.VERTICAL_BAR
        }

        /**
         * A single-entry list leaves the user no other style to choose. TABLE appears only for
         * TURNOVER, and PIE only for WORKING_HOURS_TOTAL and the two progress reports.
         */
        fun getAvailableChartTypesForReportType(reportType: ReportType): List<ChartStyle> = when (reportType) {
            ReportType.TURNOVER -> listOf(ChartStyle.LINE_SMOOTHED, ChartStyle.VERTICAL_BAR, ChartStyle.TABLE)
            ReportType.MARGIN -> listOf(ChartStyle.LINE_SMOOTHED, ChartStyle.VERTICAL_BAR)
            ReportType.MARGIN_PERCENT -> listOf(ChartStyle.LINE_SMOOTHED, ChartStyle.VERTICAL_BAR)
            ReportType.WORKING_HOURS_TOTAL -> listOf(
                ChartStyle.VERTICAL_BAR_STACKED,
                ChartStyle.PIE,
                ChartStyle.LINE_SMOOTHED,
                ChartStyle.VERTICAL_BAR
            )
            ReportType.HOURS_REPORTED -> listOf(
                ChartStyle.VERTICAL_BAR_STACKED,
                ChartStyle.LINE_SMOOTHED
            )
            ReportType.WB_VS_NWB -> listOf(
                ChartStyle.VERTICAL_BAR_STACKED,
                ChartStyle.LINE_SMOOTHED
            )
            ReportType.WB_PERCENT -> listOf(ChartStyle.VERTICAL_BAR)
            ReportType.EL_FL -> listOf(ChartStyle.VERTICAL_BAR_STACKED)
            ReportType.PROJECT_PROGRESS -> listOf(ChartStyle.PIE)
            ReportType.PROJECT_PROGRESS_PERCENT -> listOf(ChartStyle.PIE)
            ReportType.WORKING_DAYS -> listOf(ChartStyle.VERTICAL_BAR)
            ReportType.ILLNESS_RATE -> listOf(ChartStyle.VERTICAL_BAR)
        }
    }

    /**
     * Covers the settings that change how data is grouped and drawn. timePeriod and the filters
     * belong to isFilterOptionsDirtyComparedTo, and neither check looks at preset or
     * availableChartStyle. The grouping flag is a nullable Boolean, so null and false count as
     * different here.
     */
    fun isDataOptionsDirtyComparedTo(anotherConfig: DashboardConfiguration): Boolean {
        return this.timeDimension != anotherConfig.timeDimension ||
                this.initialChartStyle != anotherConfig.initialChartStyle ||
                this.isGroupingByTeamEnabled != anotherConfig.isGroupingByTeamEnabled
    }

    /**
     * Returns true at the first filter group that differs. Client, customer and project are
     * compared by id only, so the same id with a new label is not a change. Two nulls match, but
     * null against a set reference, such as null against client id "c1", is a change.
     */
    fun isFilterOptionsDirtyComparedTo(anotherConfig: DashboardConfiguration): Boolean {
        // Period, elFl, marginType and billableType are checked first with plain equals, and any
        // mismatch falls through to the outermost else.
        if (this.timePeriod == anotherConfig.timePeriod && this.elFl == anotherConfig.elFl && this.marginType == anotherConfig.marginType && this.billableType == anotherConfig.billableType) {
            // The reference checks nest one inside the other, and each level that fails returns
            // true from its own else.
            if (this.client?.id == anotherConfig.client?.id) {
                if (this.customer?.id == anotherConfig.customer?.id) {
                    if (this.project?.id == anotherConfig.project?.id) {
                        // A cleared (null) list against a chosen one is dirty. List equality is
                        // order-sensitive, so the same units in a different order count as a change.
                        if (this.projectUnits != anotherConfig.projectUnits) return true
                        // Statuses follow the same rule as units.
                        if (this.projectStatus != anotherConfig.projectStatus) return true
                        // Every compared field matched.
                        return false
                    } else {
                        // Client and customer matched, but the project ids differ.
                        return true
                    }
                } else {
                    // Client ids matched, but the customer ids differ.
                    return true
                }
            } else {
                // The client ids differ, including null against a chosen client.
                return true
            }
        } else {
            // At least one of timePeriod, elFl, marginType or billableType differs.
            return true
        }
    }
}
