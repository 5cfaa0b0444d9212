/*
 * Lists the chart data variants, including negative, stacked, line and pie forms.
 */
package com.galtezo.troi.data.model

enum class ChartDataSet {
    DEFAULT,
    DEFAULT_INCLUDING_NEGATIVE,
    ONE_TEAM_ONLY,
    STACKING,
    COMBINED_LINE,
    PIE_CHART_LEGACY,
    PIE_CHART,
    PIE_CHART_NEGATIVE,
    PIE_CHART_OVERFLOW
}
