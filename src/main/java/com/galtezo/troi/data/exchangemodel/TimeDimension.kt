/*
 * Defines the time granularities that chart data can be aggregated by. Each has a label, a stable
 * id, a lowercase Gson name and a related chart scale. Every constant supplies its own
 * groupEntries, which buckets entries by their date or by the start of their week, month, quarter
 * or year. groupAndAverageEntries and groupAndSumEntries then collapse each bucket into a single
 * ChartEntry keyed by that start date.
 */
package com.galtezo.troi.data.exchangemodel

import com.google.gson.annotations.SerializedName
import com.galtezo.troi.data.model.ChartEntry
import com.galtezo.troi.data.model.ChartScale
import com.troi.app.R
import app.data.observable.startOfMonth
import app.data.observable.startOfQuarter
import app.data.observable.startOfWeek
import app.data.observable.startOfYear
import org.threeten.bp.LocalDate
import app.ui.LocalisedLabel
import app.ui.StableIdentifiable

enum class TimeDimension(
    override val stringRes: Int,
    override val stableId: Long,
    val relatedChartScale: ChartScale
) : LocalisedLabel, StableIdentifiable {
    
    /**
     * SerializedName lets Gson read and write lowercase names such as day in place of DAY.
     */
    @SerializedName("day")
    DAY(R.string.dashboard_configuration_time_dimension_day, 1L, ChartScale.DAILY) {
        override fun groupEntries(chartEntries: List<ChartEntry>): Map<LocalDate, List<ChartEntry>> = chartEntries.groupBy { it.x }
    },
    
    @SerializedName("week")
    WEEK(R.string.dashboard_configuration_time_dimension_week, 2L, ChartScale.WEEKLY) {
        override fun groupEntries(chartEntries: List<ChartEntry>): Map<LocalDate, List<ChartEntry>> = chartEntries.groupBy { it.x.startOfWeek() }
    },
    
    @SerializedName("month")
    MONTH(R.string.dashboard_configuration_time_dimension_month, 3L, ChartScale.MONTHLY) {
        override fun groupEntries(chartEntries: List<ChartEntry>): Map<LocalDate, List<ChartEntry>> = chartEntries.groupBy { it.x.startOfMonth() }
    },
    
    @SerializedName("quarter")
    QUARTER(R.string.dashboard_configuration_time_dimension_quarter, 4L, ChartScale.MONTHLY) {
        override fun groupEntries(chartEntries: List<ChartEntry>): Map<LocalDate, List<ChartEntry>> = chartEntries.groupBy { it.x.startOfQuarter() }
    },
    
    @SerializedName("year")
    YEAR(R.string.dashboard_configuration_time_dimension_year, 5L, ChartScale.YEARLY) {
        override fun groupEntries(chartEntries: List<ChartEntry>): Map<LocalDate, List<ChartEntry>> = chartEntries.groupBy { it.x.startOfYear() }
    };

    /**
     * groupBy never yields an empty bucket, so size is never zero. Values are added as Double
     * before the division; for example, y values 2 and 4 in one week give a single entry at that
     * week's start with 3.
     */
    fun groupAndAverageEntries(chartEntries: List<ChartEntry>) = groupEntries(chartEntries).map { (x, entries) -> ChartEntry(x, (entries.sumOf { it.y.toDouble() } / entries.size).toFloat()) }

    /**
     * Output follows the order in which each bucket key first appears; for example, 2 and 4 in one
     * bucket give 6.
     */
    fun groupAndSumEntries(chartEntries: List<ChartEntry>) = groupEntries(chartEntries).map { (x, entries) -> ChartEntry(x, entries.sumOf { it.y.toDouble() }.toFloat()) }

    protected abstract fun groupEntries(chartEntries: List<ChartEntry>): Map<LocalDate, List<ChartEntry>>
}
