/*
 * Enumerates the billable filter choices, each pairing a localised label resource with a stable
 * identifier.
 */
package com.galtezo.troi.data.exchangemodel

import com.troi.app.R
import app.ui.LocalisedLabel
import app.ui.StableIdentifiable

/**
 * Each constant has an explicit stableId from 1 to 3, which does not depend on declaration order.
 */
enum class BillableType(
    override val stringRes: Int,
    override val stableId: Long
) : LocalisedLabel, StableIdentifiable {
    
    IS_BILLABLE(R.string.dashboard_configuration_billable_type_is_billable, 1L),
    IS_NOT_BILLABLE(R.string.dashboard_configuration_billable_type_is_not_billable, 2L),
    ALL(R.string.dashboard_configuration_billable_type_all, 3L);
}
