/*
 * Describes a customer with two flags; only active, undeleted customers can be chosen.
 */
package com.galtezo.troi.data.model

data class Customer(
    val name: String,
    val id: String,
    val isDeleted: Boolean,
    val isActive: Boolean
) {
    val canBeChosen: Boolean
        get() = isActive && !isDeleted
}
