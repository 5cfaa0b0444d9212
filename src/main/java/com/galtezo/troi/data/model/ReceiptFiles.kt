/*
 * One receipt attachment for bookingReceiptFiles, serialized under the JSON keys filename and
 * contents.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ReceiptFiles(
    @field:SerializedName("filename")
    val fileName: String,

    @field:SerializedName("contents")
    val contents: String
)
