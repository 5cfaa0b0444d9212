/*
 * Choosable only when isActive is true and isDeleted isn't; a null isActive blocks choice.
 */
package com.galtezo.troi.data.model

data class Tenant(
    val name: String? = null,
    val id: Int,
    val isDeleted: Boolean? = null,
    val isActive: Boolean? = null
) {
    val canBeChosen: Boolean
        get() = isActive == true && isDeleted != true
}
