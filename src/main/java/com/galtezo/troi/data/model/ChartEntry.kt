/*
 * Chart point of a date and y value; the Int constructor converts y to Float.
 */
package com.galtezo.troi.data.model

import org.threeten.bp.LocalDate

class ChartEntry(
    val x: LocalDate,
    val y: Float
) {
    constructor(x: LocalDate, y: Int) : this(x, y.toFloat())
}
