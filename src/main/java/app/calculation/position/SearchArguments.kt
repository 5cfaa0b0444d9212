/*
 * Holds what CalculationPositionSearchFragment receives: parent selections, prefill label,
 * favorite option.
 */
package app.calculation.position

import com.galtezo.troi.data.model.LabelledId

class SearchArguments(
    val primary: LabelledId?, val secondary: LabelledId?, val label: String?,
    val enableFavoriteFilter: Boolean
)
