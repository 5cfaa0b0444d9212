/*
 * Groups the tenant, customer and project a calculation position belongs to.
 */
package com.galtezo.troi.data.model

data class CalculationPositionDetails(
    val tenant: Tenant,
    val customer: Customer,
    val project: Project,
)
