/*
 * Receipt data that Gson parses from JSON: a booking date, an optional project name, a calculation
 * position, a total price as text and a supplier.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * If bookingDate is missing from the JSON, Gson leaves the primitive long at 0; the JSON key cp
 * fills calculationPosition.
 */
@Keep
data class ReceiptResponse(
    @field:SerializedName("bookingDate")
    val bookingDate: Long,

    @field:SerializedName("project")
    val project: ReceiptProject?,

    @field:SerializedName("cp")
    val calculationPosition: CalcPosition?,

    @field:SerializedName("totalPrice")
    val totalPrice: String?,

    @field:SerializedName("supplier")
    val supplier: ReceiptSupplier?
)
