/*
 * Names four time scales, from daily to yearly, that charts can use.
 */
package com.galtezo.troi.data.model

@Suppress("EnumEntryName")
enum class ChartScale {
    DAILY,
    WEEKLY,
    MONTHLY,
    YEARLY
}
