/*
 * Enumerates three filter options, BOTH, EL and FL. Each has a localised label resource and a
 * fixed stable identifier from 1 to 3.
 */
package com.galtezo.troi.data.exchangemodel

import com.troi.app.R
import app.ui.LocalisedLabel
import app.ui.StableIdentifiable

enum class ElFl(
    override val stringRes: Int,
    override val stableId: Long
) : LocalisedLabel, StableIdentifiable {
    
    BOTH(R.string.dashboard_configuration_el_fl_both, 1L),
    EL(R.string.dashboard_configuration_el, 2L),
    FL(R.string.dashboard_configuration_fl, 3L);
}
