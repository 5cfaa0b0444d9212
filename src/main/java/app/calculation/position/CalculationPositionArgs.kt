/*
 * Bundles an optional preselected position with the booking mode for the position list.
 */
package app.calculation.position

import com.galtezo.troi.data.model.CalculationPosition

class CalculationPositionArgs(val position: CalculationPosition?, val module: BookingMode)
