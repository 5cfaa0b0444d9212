package com.galtezo.troi.data.model

import rb.f_2

class ChartEntry(
    val x: f_2,
    val y: Float
) {
    /**
     * Ints above 2^24 lose precision, so 16777217 becomes 16777216.
     */
    constructor(x: f_2, y: Int) : this(x, y.toFloat())
}
