/*
 * Gson model for a set of receipts: the items list, plus count and totalElements read from the
 * same response.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ReceiptsContainer(
    @SerializedName("items") val items: List<ReceiptResponse>,
    @SerializedName("count") val count: Int,
    @SerializedName("totalElements") val totalElements: Int
)
