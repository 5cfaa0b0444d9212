package app.contacts2

import app.decoration.BaseDecoration
import app.viewmodel.BindingItem
import com.galtezo.troi.data.model.Contact

class ContactListState : BindingItem<Contact>() {

    /**
     * Layout and variable ids are always 0 and decorations always null; they return the fixed
     * field values below.
     */
    override val layoutId: Int = 0
    override val variableId: Int get() = titleResId
    override val decorations: List<BaseDecoration> get() = items ?: emptyList()

    private val titleResId:Int = 0
    private val items:List<BaseDecoration>? = null

    val searchText: String? = null
}
