/*
 * Immutable data class for one billed-hours entry. Only Quantity carries a @SerializedName, so
 * Gson matches every other property by its own name.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName
import org.threeten.bp.LocalDate

/**
 * client is the only nullable property here.
 */
data class BillingHour(
    val id: Int,
    @SerializedName("Quantity") val billedHours: Double,
    val client: Tenant?,
    val calculationPosition: CalculationPosition,
    val date: LocalDate,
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
