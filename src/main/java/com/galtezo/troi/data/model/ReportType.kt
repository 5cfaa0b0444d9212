/*
 * Lists the chart report kinds. Each entry ties together a label string resource, a marker title
 * resource, an MPAndroidChart axis value formatter, a numeric stableId and an icon string. Because
 * the enum implements LocalisedLabel and StableIdentifiable, UI code can read stringRes and
 * stableId for any entry the same way. The entries use three formatter kinds: currency, percent
 * and plain number. Each entry creates its own formatter instance.
 */
package com.galtezo.troi.data.model

import com.troi.app.R

import app.ui.LocalisedLabel
import app.ui.StableIdentifiable

import chart.valueformat.CurrencyValueFormatter
import chart.valueformat.PercentValueFormatter
import chart.valueformat.PlainNumberValueFormatter

import com.github.mikephil.charting.formatter.IAxisValueFormatter

/**
 * No two entries share a stableId. The ids are 1, then 3 through 13, and no entry uses 2. Icon
 * strings do repeat: MARGIN, MARGIN_PERCENT and EL_FL share one, and WB_VS_NWB, WB_PERCENT and
 * both PROJECT_PROGRESS entries share another.
 */
enum class ReportType(
    override val stringRes: Int,
    val markerTitle: Int,
    val markerValueFormatter: IAxisValueFormatter,
    override val stableId: Long,
    val icon: String
) : LocalisedLabel, StableIdentifiable {
    TURNOVER(
        R.string.report_type_turnover,
        R.string.report_type_turnover_marker_title,
        CurrencyValueFormatter(),
        1,
        "\ue138"
    ),
    MARGIN(
        R.string.report_type_margin,
        R.string.report_type_margin_marker_title,
        CurrencyValueFormatter(),
        3,
        "\ue006"
    ),
    MARGIN_PERCENT(
        R.string.report_type_margin_percent,
        R.string.report_type_margin_percent_marker_title,
        PercentValueFormatter(),
        4,
        "\ue006"
    ),
    WORKING_HOURS_TOTAL(
        R.string.report_type_working_hours_total,
        R.string.report_type_working_hours_marker_title,
        PlainNumberValueFormatter(),
        5,
        "\ue074"
    ),
    HOURS_REPORTED(
        R.string.report_type_hours_reported,
        R.string.report_type_hours_reported_marker_title,
        PlainNumberValueFormatter(),
        6,
        "\ue074"
    ),
    WB_VS_NWB(
        R.string.report_type_wb_vs_nwb,
        R.string.report_type_wb_vs_nwb_marker_title,
        PlainNumberValueFormatter(),
        7,
        "\ue128"
    ),
    WB_PERCENT(
        R.string.report_type_wb_percent,
        R.string.report_type_wb_percent_marker_title,
        PercentValueFormatter(),
        8,
        "\ue128"
    ),
    EL_FL(
        R.string.report_type_el_fl,
        R.string.report_type_el_fl_marker_title,
        CurrencyValueFormatter(),
        9,
        "\ue006"
    ),
    PROJECT_PROGRESS(
        R.string.report_type_project_progress,
        R.string.report_type_project_progress_marker_title,
        PlainNumberValueFormatter(),
        10,
        "\ue128"
    ),
    PROJECT_PROGRESS_PERCENT(
        R.string.report_type_project_progress_percent,
        R.string.report_type_project_progress_percent_marker_title,
        PercentValueFormatter(),
        11,
        "\ue128"
    ),
    WORKING_DAYS(
        R.string.report_type_working_days,
        R.string.report_type_working_days_marker_title,
        PlainNumberValueFormatter(),
        12,
        "\ue197"
    ),
    ILLNESS_RATE(
        R.string.report_type_illness_rate,
        R.string.report_type_illness_rate_marker_title,
        PercentValueFormatter(),
        13,
        "\ue178"
    );

    companion object {

        /**
         * A computed getter that returns TURNOVER on every read. TURNOVER is the first entry
         * declared, with stableId 1.
         */
        val default: ReportType
            get() = TURNOVER
    }
}
