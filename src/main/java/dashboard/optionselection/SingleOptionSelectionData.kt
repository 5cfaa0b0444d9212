/*
 * Holds the inputs of the option selection screen; every field is optional.
 */
package dashboard.optionselection

import com.galtezo.troi.data.model.LabelledId

data class SingleOptionSelectionData(
    val toolbarTitle: String? = null,
    val labelledUUIDs: List<LabelledId>? = null,
    val selectedValue: Any? = null,
    val additionalToolbarVisible: Boolean = false,
)
