/*
 * Pairs a chart style, defaulting to vertical bars, with its dashboard configuration.
 */
package com.galtezo.troi.data.model

data class ChartConfiguration(
    var style: ChartStyle = ChartStyle.VERTICAL_BAR,
    var dashboardConfiguration: DashboardConfiguration,
    val showBorder: Boolean = false
)
