/*
 * A tax rate record; only an active rate counts as choosable.
 */
package com.galtezo.troi.data.model

import androidx.annotation.Keep

@Keep
data class TaxRate(
    val id: Int,
    val value: Double,
    val isActive: Boolean,
    val type: Int,
) {
    val canBeChosen: Boolean
        get() = isActive
}
