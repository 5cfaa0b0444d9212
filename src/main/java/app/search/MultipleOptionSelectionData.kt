/*
 * Input for an option picker: title, labelled options, preselected values and a multi-select flag.
 */
package app.search

import com.galtezo.troi.data.model.LabelledId

data class MultipleOptionSelectionData(
        val toolbarTitle: String?=null,
        val labelledUUIDs: List<LabelledId>?=null,
        val selectedValues: List<Any?>?=null,
        val multiSelectEnabled: Boolean = false
)
