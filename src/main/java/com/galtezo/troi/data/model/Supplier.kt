/*
 * Supplier kept by @Keep. canBeChosen is true only for active, non-deleted suppliers.
 */
package com.galtezo.troi.data.model

import androidx.annotation.Keep

@Keep
data class Supplier(
    val id: String,
    val name: String,
    val isActive: Boolean,
    val isDeleted: Boolean
) {

    val canBeChosen
        get() = isActive && !isDeleted
}
