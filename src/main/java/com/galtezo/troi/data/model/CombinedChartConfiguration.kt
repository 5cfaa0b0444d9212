/*
 * Bundles several chart configurations into one value, compared by list contents.
 */
package com.galtezo.troi.data.model

data class CombinedChartConfiguration(
    val configurations: List<ChartConfiguration>
)
