package com.galtezo.troi.data.model

import a4.c_2
import rb.f_2

/**
 * Only billedHours carries a key annotation, "Quantity"; client is the only nullable property.
 */
data class BillingHour(
    val id: Int,
    @c_2("Quantity") val billedHours: Double,
    val client: Tenant?,
    val calculationPosition: CalculationPosition,
    val date: f_2,
    val remark: String,
    val isBillable: Boolean,
    val isBilled: Boolean,
    val isInvoiced: Boolean,
    val isApproved: Boolean,
    val path: String,
    val eTag: String,
    val isDeleted: Boolean,
    val displayPath: String,
    val documentComputedTotalNet: Double
)
