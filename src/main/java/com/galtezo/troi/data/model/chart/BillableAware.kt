/*
 * Exposes, through one read-only flag, whether an item counts as billable.
 */
package com.galtezo.troi.data.model.chart

interface BillableAware {
    val isBillable: Boolean
}
