/*
 * Lists every constant of the enum passed in as an EnumChoice, marks the selected one, and on a
 * tap hands back the tapped constant.
 */
package app.settings

import androidx.databinding.ObservableField
import app.content.TextItem
import app.item.ListItem
import app.ui.LocalisedLabel
import app.viewmodel.ItemListHolder

class EnumPickerViewModel : ItemListHolder() {

    val items: ObservableField<ListItem> = ObservableField(ListItem(getItemsLiveData(), onItemClick = this::onClick))

    private var selectedKey: String = ""

    fun onClick(position: Int) {
        val item = getItemsLiveData()[position] as TextItem<*>
        val key = item.value
        // The row's value is the enum constant added in onViewModelReady.
        setClearResult(key)
        postDefaultData()
    }

    override fun onViewModelReady(arg: Any?) {
        val choice = arg as? EnumChoice
        // With no EnumChoice, no rows are added.
        if (choice == null) {
            postDefaultData()
            return
        }

        selectedKey = choice.key ?: ""
        choice.enumType.enumConstants?.forEach { enum ->
            val label = (enum as? LocalisedLabel)?.localisedName ?: enum.name
            addItem(TextItem(label, enum, enum == choice.selected))
        }
    }
}
