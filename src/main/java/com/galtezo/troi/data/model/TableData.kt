/*
 * Gson model that pairs TableDataGeneric children with the table's column names.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

data class TableData(
    @SerializedName("children") val children: List<TableDataGeneric>,
    @SerializedName("columnNames") val columnNames: List<String>
)
