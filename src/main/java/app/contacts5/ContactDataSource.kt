package app.contacts5

import app.decoration.BaseDecoration
import app.viewmodel.BindingItem
import com.galtezo.troi.data.model.Contact

class ContactDataSource : BindingItem<Contact>() {
    /**
     * None of these private fields is reassigned in this class, so the getters always return 0, an
     * empty list or null.
     */
    private var itemCount: Int = 0
    private var pageOffset: Int = 0
    private var filters: List<BaseDecoration>? = null
    private var title: String? = null

    override val layoutId: Int get() {
        return itemCount
    }

    override val variableId: Int get() {
        return pageOffset
    }

    override val decorations: List<BaseDecoration> get() {
        return filters ?: emptyList()
    }

    fun getTitle(): String? {
        return title
    }
}
