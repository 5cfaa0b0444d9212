/*
 * Models a JSON tree of table rows with optional children, text and two numbers, plus an
 * observable selection flag kept out of JSON.
 */
package com.galtezo.troi.data.model

import com.google.gson.annotations.SerializedName

import androidx.databinding.ObservableBoolean

data class TableDataGeneric(
    @SerializedName("children") val children: List<TableDataGeneric>? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("valuePersonal") val valuePersonal: Double? = null,
    @SerializedName("valueExternal") val valueExternal: Double? = null,
    @SerializedName("typ") val typ: String = ""
) {
    @Transient
    val isSelected = ObservableBoolean(false)

    /**
     * Sets this node and every descendant depth-first; null children end the descent.
     */
    fun setSelectedStateRecursive(isSelected: Boolean) {
        this.isSelected.set(isSelected)
        children?.forEach { child ->
            child.setSelectedStateRecursive(isSelected)
        }
    }
}
