/*
 * A time period bounded by two explicit dates, shown as a medium-format date range.
 */
package com.galtezo.troi.data.model

import app.data.observable.mediumDateFormatter
import org.threeten.bp.LocalDate

data class CustomTimePeriod(
    val start: LocalDate,
    val end: LocalDate
) : TimePeriod {

    override fun toString(): String {
        return "${start.format(mediumDateFormatter)} \u2013 ${end.format(mediumDateFormatter)}"
    }
}
