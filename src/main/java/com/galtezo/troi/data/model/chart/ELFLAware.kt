/*
 * Exposes, through one read-only flag, whether an item counts as external labour.
 */
package com.galtezo.troi.data.model.chart

interface ELFLAware {
    val isExternalLabour: Boolean
}
