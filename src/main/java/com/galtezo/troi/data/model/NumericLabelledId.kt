/*
 * Labelled item keyed by an integer, whose string id is that integer as text. Equality and hashing
 * ignore the label.
 */
package com.galtezo.troi.data.model

import com.troi.app.R

import app.ui.ServiceLocator

class NumericLabelledId(override val numericId: Int, override val label: String) : LabelledId {
    override fun equals(other: Any?) = other is NumericLabelledId && other.numericId == this.numericId
    override fun hashCode() = numericId
    override val id: String
        get() = numericId.toString()

    companion object {

        const val ID_ALL = -1

        // Built on first access with id -1, taking its localised label from ServiceLocator.
        val ALL: NumericLabelledId by lazy {
            NumericLabelledId(ID_ALL, ServiceLocator.textFormatter.getString(R.string.calculation_position_all))
        }
    }
}
