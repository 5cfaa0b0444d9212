/*
 * Holds a receipt supplier's name, which Gson reads from the JSON key name.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ReceiptSupplier(
    @SerializedName("name") val name: String
)
