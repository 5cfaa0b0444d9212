package com.galtezo.troi.data.model

import a4.c_2

import androidx.databinding.ObservableBoolean

data class TableDataGeneric(
    @c_2("children") val children: List<TableDataGeneric>? = null,
    @c_2("value") val value: String? = null,
    @c_2("valuePersonal") val valuePersonal: Double? = null,
    @c_2("valueExternal") val valueExternal: Double? = null,
    @c_2("typ") val typ: String = ""
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it; a copy always starts
     * unselected.
     */
    @Transient
    val isSelected = ObservableBoolean(false)

    /**
     * Sets this node and its whole subtree to the same state, depth first; a null children list
     * ends the recursion.
     */
    fun setSelectedStateRecursive(isSelected: Boolean) {
        this.isSelected.set(isSelected)
        children?.forEach { child ->
            child.setSelectedStateRecursive(isSelected)
        }
    }
}
