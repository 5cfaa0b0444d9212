package app.contacts2

import app.decoration.BaseDecoration
import app.viewmodel.BindingItem
import com.galtezo.troi.data.model.Contact

class ContactListState : BindingItem<Contact>() {

    private val layoutId: Int = 0

    /**
     * Width and height are always 0 and decorations always null; they return the fixed field
     * values below.
     */
    override fun getWidth(): Int = layoutId
    override fun getHeight(): Int = titleResId
    override fun getDecorations(): List<BaseDecoration>? = items

    private val titleResId:Int = 0
    private val items:List<BaseDecoration>? = null

    val searchText: String? = null
}
