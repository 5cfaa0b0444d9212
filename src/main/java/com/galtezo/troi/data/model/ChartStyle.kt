/*
 * Chart styles, each pairing a localised label resource, a fixed stable id and a large icon
 * resource, exposed through the label and identity interfaces.
 */
package com.galtezo.troi.data.model

import com.troi.app.R
import app.ui.LocalisedLabel
import app.ui.StableIdentifiable

@Suppress("EnumEntryName")
enum class ChartStyle(
    override val stringRes: Int,
    override val stableId: Long,
    val bigIconRes: Int
) : LocalisedLabel, StableIdentifiable {
    /**
     * Stable ids are written out rather than taken from ordinal, so reordering entries keeps each
     * id; they currently run 0x1 to 0x7 without repeats.
     */
    VERTICAL_BAR(R.string.chart_style_vertical_bar, 0x1, R.drawable.ic_chart_lines_bar),
    /**
     * Shares the plain bar style's big icon, so the icon alone does not tell these two apart.
     */
    VERTICAL_BAR_OVERLAYED(R.string.chart_style_vertical_bar_overlayed, 0x2, R.drawable.ic_chart_lines_bar),
    VERTICAL_BAR_STACKED(R.string.chart_style_vertical_bar_stacked, 0x3, R.drawable.ic_chart_bar_stacked),
    LINE(R.string.chart_style_line, 0x4, R.drawable.ic_lines_chart),
    LINE_SMOOTHED(R.string.chart_style_line_smoothed, 0x5, R.drawable.ic_lines_chart_smoothed),
    PIE(R.string.chart_style_pie, 0x6, R.drawable.ic_guage_percent_chart),
    TABLE(R.string.chart_style_table, 0x7, R.drawable.ic_table_chart);
}
