package com.galtezo.troi.data.model

import formatting.dateFormatter
import time.WorkDate

data class CustomTimePeriod(
    val start: WorkDate,
    val end: WorkDate
) : TimePeriod {

    override fun toString(): String {
        // Renders "start – end", with an en dash between the two formatted dates.
        return "${start.format(dateFormatter)} \u2013 ${end.format(dateFormatter)}"
    }
}
