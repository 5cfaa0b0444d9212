/*
 * Wraps the tableData object that Gson maps from a billing summary response.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

data class BillingSummary(
    @SerializedName("tableData")
    val tableData: TableData
)
