/*
 * Holds the project name that Gson reads from a receipt response's project object.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class ReceiptProject(
    @field:SerializedName("name")
    val name: String
)
