/*
 * Holds the accounting field Gson reads when parsing booking-receipt permission responses.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

data class BookingReceiptPermissionResponse(
    @SerializedName("accounting")
    val accounting: String
)
